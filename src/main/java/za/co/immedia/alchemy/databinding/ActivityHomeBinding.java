/*
 * Gives the home activity typed, non-null references to twelve child views of its layout, whose
 * root is a CoordinatorLayout. The inflate methods build that layout and pass the root to bind.
 * Bind looks up each child by ID in a fixed order and stops at the first one it cannot find,
 * throwing a NullPointerException with that view's resource name. When every lookup succeeds, the
 * private constructor stores all the references once, and callers reach the root through getRoot.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import za.co.immedia.alchemy.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView fabrikLogo;

  @NonNull
  public final TextView fabrikVersionTextView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ConstraintLayout navigationFooterLayout;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final CoordinatorLayout playbackContainer;

  @NonNull
  public final TextView poweredBy;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final View webSocketStatusView;

  private ActivityHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull BottomNavigationView bottomNavigation, @NonNull DrawerLayout drawerLayout,
      @NonNull ImageView fabrikLogo, @NonNull TextView fabrikVersionTextView,
      @NonNull FrameLayout frameContainer, @NonNull ConstraintLayout navigationFooterLayout,
      @NonNull NavigationView navigationView, @NonNull CoordinatorLayout playbackContainer,
      @NonNull TextView poweredBy, @NonNull MaterialToolbar toolbar,
      @NonNull View webSocketStatusView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bottomNavigation = bottomNavigation;
    this.drawerLayout = drawerLayout;
    this.fabrikLogo = fabrikLogo;
    this.fabrikVersionTextView = fabrikVersionTextView;
    this.frameContainer = frameContainer;
    this.navigationFooterLayout = navigationFooterLayout;
    this.navigationView = navigationView;
    this.playbackContainer = playbackContainer;
    this.poweredBy = poweredBy;
    this.toolbar = toolbar;
    this.webSocketStatusView = webSocketStatusView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, and each assigns id first so the code after the block reports
    // the view that broke out. For example, if the toolbar is missing, the ten earlier views are
    // found, id holds R.id.toolbar at the break, and the message names that ID.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = rootView.findViewById(id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = rootView.findViewById(id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.fabrik_logo;
      ImageView fabrikLogo = rootView.findViewById(id);
      if (fabrikLogo == null) {
        break missingId;
      }

      id = R.id.fabrik_version_text_view;
      TextView fabrikVersionTextView = rootView.findViewById(id);
      if (fabrikVersionTextView == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.navigation_footer_layout;
      ConstraintLayout navigationFooterLayout = rootView.findViewById(id);
      if (navigationFooterLayout == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = rootView.findViewById(id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.playback_container;
      CoordinatorLayout playbackContainer = rootView.findViewById(id);
      if (playbackContainer == null) {
        break missingId;
      }

      id = R.id.powered_by;
      TextView poweredBy = rootView.findViewById(id);
      if (poweredBy == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_socket_status_view;
      // As the last lookup, a missing status view is reported only after all eleven others have
      // been found.
      View webSocketStatusView = rootView.findViewById(id);
      if (webSocketStatusView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a CoordinatorLayout; a different root type throws
      // ClassCastException here, even after all lookups succeeded.
      return new ActivityHomeBinding((CoordinatorLayout) rootView, adContainer, bottomNavigation, drawerLayout,
          fabrikLogo, fabrikVersionTextView, frameContainer, navigationFooterLayout, navigationView,
          playbackContainer, poweredBy, toolbar, webSocketStatusView);
    }
    // getResourceName can itself throw Resources.NotFoundException if the ID is not in the
    // resource table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
