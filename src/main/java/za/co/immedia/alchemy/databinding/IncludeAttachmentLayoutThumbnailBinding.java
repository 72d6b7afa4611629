/*
 * Binds the attachment thumbnail layout, exposing a RoundedImageView, a video overlay image and
 * the root itself as attachmentThumbnailParent. Callers either inflate the layout or pass an
 * existing root to bind. bind needs both child IDs present and the root to be a ConstraintLayout.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.RoundedImageView;

public final class IncludeAttachmentLayoutThumbnailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView attachmentImageView;

  @NonNull
  public final ConstraintLayout attachmentThumbnailParent;

  /**
   * Required like the image view; bind has no optional path, so a layout without this ID cannot be
   * bound.
   */
  @NonNull
  public final ImageView attachmentVideoOverlay;

  private IncludeAttachmentLayoutThumbnailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView attachmentImageView,
      @NonNull ConstraintLayout attachmentThumbnailParent,
      @NonNull ImageView attachmentVideoOverlay) {
    this.rootView = rootView;
    this.attachmentImageView = attachmentImageView;
    this.attachmentThumbnailParent = attachmentThumbnailParent;
    this.attachmentVideoOverlay = attachmentVideoOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAttachmentLayoutThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAttachmentLayoutThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_attachment_layout_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAttachmentLayoutThumbnailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The generic findViewById result is cast to RoundedImageView on assignment, so a plain
      // ImageView at this ID throws ClassCastException.
      id = za.co.immedia.fabrik.geekpatrol.R.id.attachment_image_view;
      RoundedImageView attachmentImageView = rootView.findViewById(id);
      if (attachmentImageView == null) {
        break missingId;
      }

      // The root is reused as a named field; this field and getRoot return the same object.
      ConstraintLayout attachmentThumbnailParent = (ConstraintLayout) rootView;

      id = za.co.immedia.fabrik.geekpatrol.R.id.attachment_video_overlay;
      ImageView attachmentVideoOverlay = rootView.findViewById(id);
      if (attachmentVideoOverlay == null) {
        break missingId;
      }

      return new IncludeAttachmentLayoutThumbnailBinding((ConstraintLayout) rootView,
          attachmentImageView, attachmentThumbnailParent, attachmentVideoOverlay);
    }
    // Reached only when one of the two lookups breaks out, leaving id at that lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
