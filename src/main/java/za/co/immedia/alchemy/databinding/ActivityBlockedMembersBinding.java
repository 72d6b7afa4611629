/*
 * Gives typed, non-null access to the views of the blocked-members activity layout: a progress
 * bar, an empty-state container with title and body texts, and a recycler list. The static inflate
 * methods build the view tree and hand its root to bind. Bind looks up each child by ID and either
 * returns a binding holding all of them or throws, naming the first one it could not find. The
 * fields are final and are set once in the private constructor, so a binding can only come from
 * bind.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class ActivityBlockedMembersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar blockedMemberLoadingIndicator;

  @NonNull
  public final LinearLayout blockedMembersEmptyView;

  @NonNull
  public final TextView blockedMembersEmptyViewBody;

  @NonNull
  public final TextView blockedMembersEmptyViewTitle;

  @NonNull
  public final RecyclerView blockedMembersRecyclerView;

  private ActivityBlockedMembersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar blockedMemberLoadingIndicator,
      @NonNull LinearLayout blockedMembersEmptyView, @NonNull TextView blockedMembersEmptyViewBody,
      @NonNull TextView blockedMembersEmptyViewTitle,
      @NonNull RecyclerView blockedMembersRecyclerView) {
    this.rootView = rootView;
    this.blockedMemberLoadingIndicator = blockedMemberLoadingIndicator;
    this.blockedMembersEmptyView = blockedMembersEmptyView;
    this.blockedMembersEmptyViewBody = blockedMembersEmptyViewBody;
    this.blockedMembersEmptyViewTitle = blockedMembersEmptyViewTitle;
    this.blockedMembersRecyclerView = blockedMembersRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockedMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockedMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards lets the parent supply
    // layout params while the caller keeps the attach choice. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_blocked_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockedMembersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each ID is stored in id before its lookup, so at any break id names exactly the view that
      // was missing. For example, if the indicator is found but the empty view is not, the error
      // names the empty view's ID.
      id = za.co.immedia.fabrik.geekpatrol.R.id.blocked_member_loading_indicator;
      ProgressBar blockedMemberLoadingIndicator = rootView.findViewById(id);
      if (blockedMemberLoadingIndicator == null) {
        break missingId;
      }

      id = za.co.immedia.fabrik.geekpatrol.R.id.blocked_members_empty_view;
      LinearLayout blockedMembersEmptyView = rootView.findViewById(id);
      if (blockedMembersEmptyView == null) {
        break missingId;
      }

      id = R.id.blocked_members_empty_view_body;
      TextView blockedMembersEmptyViewBody = rootView.findViewById(id);
      if (blockedMembersEmptyViewBody == null) {
        break missingId;
      }

      id = R.id.blocked_members_empty_view_title;
      TextView blockedMembersEmptyViewTitle = rootView.findViewById(id);
      if (blockedMembersEmptyViewTitle == null) {
        break missingId;
      }

      id = za.co.immedia.fabrik.geekpatrol.R.id.blocked_members_recycler_view;
      RecyclerView blockedMembersRecyclerView = rootView.findViewById(id);
      if (blockedMembersRecyclerView == null) {
        break missingId;
      }

      return new ActivityBlockedMembersBinding((ConstraintLayout) rootView,
          blockedMemberLoadingIndicator, blockedMembersEmptyView, blockedMembersEmptyViewBody,
          blockedMembersEmptyViewTitle, blockedMembersRecyclerView);
    }
    // getResourceName turns the integer ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
