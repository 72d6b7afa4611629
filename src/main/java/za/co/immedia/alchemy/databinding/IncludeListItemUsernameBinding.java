/*
 * Binds the username row: a LinearLayout root with a RoundedImageView avatar, a RelativeLayout, an
 * avatar text view, a trusted-user image, a username text view and a ProgressBar. It is used on
 * its own through inflate or bind, and also nested, where IncludeAttachmentLayoutReplyBinding.bind
 * passes it the view found under its include ID. bind checks all six children in order and throws
 * naming the first one missing.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.RoundedImageView;

public final class IncludeListItemUsernameBinding implements ViewBinding {
  /**
   * The LinearLayout cast happens in the constructor call after all lookups pass, so missing
   * children are reported before a wrong root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView avatarImageView;

  @NonNull
  public final RelativeLayout avatarParentLayout;

  @NonNull
  public final TextView avatarTextView;

  @NonNull
  public final ImageView listItemChatTrustedUserIconImage;

  @NonNull
  public final TextView listItemChatUsernameTextView;

  @NonNull
  public final ProgressBar profileAvatarLoadingIndicator;

  private IncludeListItemUsernameBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView avatarImageView, @NonNull RelativeLayout avatarParentLayout,
      @NonNull TextView avatarTextView, @NonNull ImageView listItemChatTrustedUserIconImage,
      @NonNull TextView listItemChatUsernameTextView,
      @NonNull ProgressBar profileAvatarLoadingIndicator) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.avatarParentLayout = avatarParentLayout;
    this.avatarTextView = avatarTextView;
    this.listItemChatTrustedUserIconImage = listItemChatTrustedUserIconImage;
    this.listItemChatUsernameTextView = listItemChatUsernameTextView;
    this.profileAvatarLoadingIndicator = profileAvatarLoadingIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeListItemUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeListItemUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_list_item_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeListItemUsernameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Most IDs here come from this package's R; only the username text view's ID comes from the
      // second resource class.
      id = R.id.avatar_image_view;
      RoundedImageView avatarImageView = rootView.findViewById(id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.avatar_parent_layout;
      RelativeLayout avatarParentLayout = rootView.findViewById(id);
      if (avatarParentLayout == null) {
        break missingId;
      }

      id = R.id.avatar_text_view;
      TextView avatarTextView = rootView.findViewById(id);
      if (avatarTextView == null) {
        break missingId;
      }

      id = R.id.list_item_chat_trusted_user_icon_image;
      ImageView listItemChatTrustedUserIconImage = rootView.findViewById(id);
      if (listItemChatTrustedUserIconImage == null) {
        break missingId;
      }

      // From the second resource class; it must still match a view inside this row.
      id = za.co.immedia.fabrik.geekpatrol.R.id.list_item_chat_username_text_view;
      TextView listItemChatUsernameTextView = rootView.findViewById(id);
      if (listItemChatUsernameTextView == null) {
        break missingId;
      }

      id = R.id.profile_avatar_loading_indicator;
      ProgressBar profileAvatarLoadingIndicator = rootView.findViewById(id);
      if (profileAvatarLoadingIndicator == null) {
        break missingId;
      }

      // Each lookup searches the root's whole subtree, so when an ID appears more than once, the
      // first view findViewById reaches is the one bound.
      return new IncludeListItemUsernameBinding((LinearLayout) rootView, avatarImageView,
          avatarParentLayout, avatarTextView, listItemChatTrustedUserIconImage,
          listItemChatUsernameTextView, profileAvatarLoadingIndicator);
    }
    // Example: with the trusted image absent, the avatar image, parent layout and text pass, id
    // stays at the image's ID and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
