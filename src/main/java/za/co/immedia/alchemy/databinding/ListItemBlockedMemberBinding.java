/*
 * Binds a blocked-member list row: a ConstraintLayout root holding the member's name text and an
 * unblock control typed as a TextView. inflate loads the row and passes it to bind, which requires
 * both views and returns them with the root.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class ListItemBlockedMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView blockedMemberUsername;

  /**
   * Typed TextView, so click handling is attached to a TextView; a Button at this ID still passes
   * the assignment, since Button extends TextView.
   */
  @NonNull
  public final TextView unblockMemberButton;

  private ListItemBlockedMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView blockedMemberUsername, @NonNull TextView unblockMemberButton) {
    this.rootView = rootView;
    this.blockedMemberUsername = blockedMemberUsername;
    this.unblockMemberButton = unblockMemberButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBlockedMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBlockedMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the list as parent with attachToParent false gives the row layout params while
    // leaving attachment to the caller.
    View root = inflater.inflate(R.layout.list_item_blocked_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBlockedMemberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both IDs come from the second resource class, while the layout comes from this package's
      // R.
      id = za.co.immedia.fabrik.geekpatrol.R.id.blocked_member_username;
      TextView blockedMemberUsername = rootView.findViewById(id);
      if (blockedMemberUsername == null) {
        break missingId;
      }

      id = za.co.immedia.fabrik.geekpatrol.R.id.unblock_member_button;
      TextView unblockMemberButton = rootView.findViewById(id);
      if (unblockMemberButton == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes only after both lookups, so a missing view is reported
      // before a wrong root type.
      return new ListItemBlockedMemberBinding((ConstraintLayout) rootView, blockedMemberUsername,
          unblockMemberButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
