/*
 * Binds the views of a message bubble layout: two attachment image views, an emoji-capable text
 * view and an included username layout. That included layout is wrapped in its own
 * IncludeListItemUsernameBinding rather than exposed as a raw view. bind resolves all four IDs
 * before building the object and throws on the first one that is missing.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.RoundedImageView;

public final class CmMessageBubbleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView attachmentIconImageView;

  @NonNull
  public final RoundedImageView attachmentPreviewImageView;

  @NonNull
  public final EmojiTextView messageTextView;

  /**
   * A nested binding: its root is the view found under usernameLayout, and its own fields come
   * from that subtree.
   */
  @NonNull
  public final IncludeListItemUsernameBinding usernameLayout;

  private CmMessageBubbleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView attachmentIconImageView,
      @NonNull RoundedImageView attachmentPreviewImageView,
      @NonNull EmojiTextView messageTextView,
      @NonNull IncludeListItemUsernameBinding usernameLayout) {
    this.rootView = rootView;
    this.attachmentIconImageView = attachmentIconImageView;
    this.attachmentPreviewImageView = attachmentPreviewImageView;
    this.messageTextView = messageTextView;
    this.usernameLayout = usernameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmMessageBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so bind gets the bubble's root. A true attachToParent with a
   * null parent fails at addView.
   */
  @NonNull
  public static CmMessageBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_message_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmMessageBubbleBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.attachmentIconImageView;
      ImageView attachmentIconImageView = rootView.findViewById(id);
      if (attachmentIconImageView == null) {
        break missingId;
      }

      id = R.id.attachmentPreviewImageView;
      RoundedImageView attachmentPreviewImageView = rootView.findViewById(id);
      if (attachmentPreviewImageView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      EmojiTextView messageTextView = rootView.findViewById(id);
      if (messageTextView == null) {
        break missingId;
      }

      // Only the include's root is checked here. Its inner views are checked by the nested bind
      // call that follows.
      id = R.id.usernameLayout;
      View usernameLayout = rootView.findViewById(id);
      if (usernameLayout == null) {
        break missingId;
      }
      // This call has no catch, so any exception from the nested bind, such as a missing inner
      // view, passes straight to the caller. The error message then comes from the nested binding,
      // not from the block below.
      IncludeListItemUsernameBinding binding_usernameLayout = IncludeListItemUsernameBinding.bind(usernameLayout);

      // Reached only when all four IDs resolved. The ConstraintLayout cast assumes the layout's
      // root element type.
      return new CmMessageBubbleBinding((ConstraintLayout) rootView, attachmentIconImageView,
          attachmentPreviewImageView, messageTextView, binding_usernameLayout);
    }
    // Covers only the four IDs looked up directly in this method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
