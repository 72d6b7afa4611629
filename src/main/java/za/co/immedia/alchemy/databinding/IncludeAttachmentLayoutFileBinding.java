/*
 * Binds the file attachment layout and hands callers its file-name text view, its file image and
 * the root ConstraintLayout. inflate loads the layout and delegates to bind. bind checks both
 * child views and throws on the first one it cannot find.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class IncludeAttachmentLayoutFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView attachmentFileNameTextView;

  @NonNull
  public final ConstraintLayout fileAttachmentParentLayout;

  @NonNull
  public final ImageView icFileImageView;

  private IncludeAttachmentLayoutFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView attachmentFileNameTextView,
      @NonNull ConstraintLayout fileAttachmentParentLayout, @NonNull ImageView icFileImageView) {
    this.rootView = rootView;
    this.attachmentFileNameTextView = attachmentFileNameTextView;
    this.fileAttachmentParentLayout = fileAttachmentParentLayout;
    this.icFileImageView = icFileImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAttachmentLayoutFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAttachmentLayoutFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same split as the other bindings: the parent only supplies layout params, and attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.include_attachment_layout_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAttachmentLayoutFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The name view is looked up before the root is cast, so when it is missing the missing-view
      // error is raised even if the root is also the wrong type.
      id = za.co.immedia.fabrik.geekpatrol.R.id.attachment_file_name_text_view;
      TextView attachmentFileNameTextView = rootView.findViewById(id);
      if (attachmentFileNameTextView == null) {
        break missingId;
      }

      // The root is reused as fileAttachmentParentLayout; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout fileAttachmentParentLayout = (ConstraintLayout) rootView;

      id = R.id.ic_file_image_view;
      ImageView icFileImageView = rootView.findViewById(id);
      if (icFileImageView == null) {
        break missingId;
      }

      return new IncludeAttachmentLayoutFileBinding((ConstraintLayout) rootView,
          attachmentFileNameTextView, fileAttachmentParentLayout, icFileImageView);
    }
    // id still holds whichever of the two lookups failed, e.g. the file image's ID when only the
    // name view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
