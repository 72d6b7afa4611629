/*
 * Binds a forward-target row made of a LinearLayout root, a group image and a group name text.
 * bind requires both children and throws naming the first missing ID. inflate only loads the
 * layout and delegates to bind.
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
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class ListItemForwardMessageBinding implements ViewBinding {
  /**
   * getRoot returns this as a LinearLayout, so callers can use LinearLayout methods without
   * casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView forwardGroupImageView;

  @NonNull
  public final TextView forwardGroupName;

  private ListItemForwardMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView forwardGroupImageView, @NonNull TextView forwardGroupName) {
    this.rootView = rootView;
    this.forwardGroupImageView = forwardGroupImageView;
    this.forwardGroupName = forwardGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemForwardMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemForwardMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_forward_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemForwardMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both IDs come from the second resource class, while the layout itself comes from this
      // package's R.
      id = za.co.immedia.fabrik.geekpatrol.R.id.forward_group_image_view;
      ImageView forwardGroupImageView = rootView.findViewById(id);
      if (forwardGroupImageView == null) {
        break missingId;
      }

      id = za.co.immedia.fabrik.geekpatrol.R.id.forward_group_name;
      TextView forwardGroupName = rootView.findViewById(id);
      if (forwardGroupName == null) {
        break missingId;
      }

      return new ListItemForwardMessageBinding((LinearLayout) rootView, forwardGroupImageView,
          forwardGroupName);
    }
    // getResourceName needs the ID to exist in the app's resources and formats it as
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
