/*
 * Binds the reply preview layout: a LinearLayout root with an icon, message text, a thumbnail
 * CardView and image, a trusted image, a content ConstraintLayout, a spacer view and an embedded
 * username block. bind finds each required child by ID. For the embedded block it finds the
 * include's root view and hands it to IncludeListItemUsernameBinding.bind, so those nested views
 * are exposed as a binding of their own. A missing child at this level stops binding with a
 * NullPointerException naming its ID. A missing child inside the username block fails from the
 * nested bind instead.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class IncludeAttachmentLayoutReplyBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a layout whose root is another type throws
   * ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView attachmentReplyIconImageView;

  @NonNull
  public final TextView attachmentReplyMessageTextView;

  @NonNull
  public final CardView attachmentReplyThumbnailCardView;

  @NonNull
  public final ImageView attachmentReplyThumbnailImageView;

  @NonNull
  public final ImageView attachmentReplyTrustedImageView;

  @NonNull
  public final ConstraintLayout contentParentConstraintLayout;

  /**
   * Held as a plain View, so any view type at that ID passes the assignment.
   */
  @NonNull
  public final View horizontalSpacer;

  /**
   * A nested binding rather than a view; its getRoot is the view found under the include's ID, and
   * its children are searched only within that subtree.
   */
  @NonNull
  public final IncludeListItemUsernameBinding includeListItemUsername;

  private IncludeAttachmentLayoutReplyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView attachmentReplyIconImageView,
      @NonNull TextView attachmentReplyMessageTextView,
      @NonNull CardView attachmentReplyThumbnailCardView,
      @NonNull ImageView attachmentReplyThumbnailImageView,
      @NonNull ImageView attachmentReplyTrustedImageView,
      @NonNull ConstraintLayout contentParentConstraintLayout, @NonNull View horizontalSpacer,
      @NonNull IncludeListItemUsernameBinding includeListItemUsername) {
    this.rootView = rootView;
    this.attachmentReplyIconImageView = attachmentReplyIconImageView;
    this.attachmentReplyMessageTextView = attachmentReplyMessageTextView;
    this.attachmentReplyThumbnailCardView = attachmentReplyThumbnailCardView;
    this.attachmentReplyThumbnailImageView = attachmentReplyThumbnailImageView;
    this.attachmentReplyTrustedImageView = attachmentReplyTrustedImageView;
    this.contentParentConstraintLayout = contentParentConstraintLayout;
    this.horizontalSpacer = horizontalSpacer;
    this.includeListItemUsername = includeListItemUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAttachmentLayoutReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAttachmentLayoutReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_attachment_layout_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAttachmentLayoutReplyBinding bind(@NonNull View rootView) {
    // The same id-tracking labelled block as the other bindings; lookups run in field order and
    // the first null one ends binding.
    int id;
    missingId: {
      id = za.co.immedia.fabrik.geekpatrol.R.id.attachment_reply_icon_image_view;
      ImageView attachmentReplyIconImageView = rootView.findViewById(id);
      if (attachmentReplyIconImageView == null) {
        break missingId;
      }

      id = za.co.immedia.fabrik.geekpatrol.R.id.attachment_reply_message_text_view;
      TextView attachmentReplyMessageTextView = rootView.findViewById(id);
      if (attachmentReplyMessageTextView == null) {
        break missingId;
      }

      id = za.co.immedia.fabrik.geekpatrol.R.id.attachment_reply_thumbnail_card_view;
      CardView attachmentReplyThumbnailCardView = rootView.findViewById(id);
      if (attachmentReplyThumbnailCardView == null) {
        break missingId;
      }

      id = za.co.immedia.fabrik.geekpatrol.R.id.attachment_reply_thumbnail_image_view;
      ImageView attachmentReplyThumbnailImageView = rootView.findViewById(id);
      if (attachmentReplyThumbnailImageView == null) {
        break missingId;
      }

      id = za.co.immedia.fabrik.geekpatrol.R.id.attachment_reply_trusted_image_view;
      ImageView attachmentReplyTrustedImageView = rootView.findViewById(id);
      if (attachmentReplyTrustedImageView == null) {
        break missingId;
      }

      id = R.id.content_parent_constraint_layout;
      ConstraintLayout contentParentConstraintLayout = rootView.findViewById(id);
      if (contentParentConstraintLayout == null) {
        break missingId;
      }

      id = za.co.immedia.fabrik.geekpatrol.R.id.horizontal_spacer;
      View horizontalSpacer = rootView.findViewById(id);
      if (horizontalSpacer == null) {
        break missingId;
      }

      // Searched from this root; the view found becomes the root under which the nested bind looks
      // for its own six children.
      id = za.co.immedia.fabrik.geekpatrol.R.id.include_list_item_username;
      View includeListItemUsername = rootView.findViewById(id);
      if (includeListItemUsername == null) {
        break missingId;
      }
      // Runs only after the include view is found; if a child inside it is missing, that bind
      // throws its own exception naming the inner ID, and the id here is never reported.
      IncludeListItemUsernameBinding binding_includeListItemUsername = IncludeListItemUsernameBinding.bind(includeListItemUsername);

      // The root cast happens only after every lookup, including the nested bind, has succeeded.
      return new IncludeAttachmentLayoutReplyBinding((LinearLayout) rootView,
          attachmentReplyIconImageView, attachmentReplyMessageTextView,
          attachmentReplyThumbnailCardView, attachmentReplyThumbnailImageView,
          attachmentReplyTrustedImageView, contentParentConstraintLayout, horizontalSpacer,
          binding_includeListItemUsername);
    }
    // For example, with the trusted image absent, the four earlier lookups pass, id is left at
    // that image's ID and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
