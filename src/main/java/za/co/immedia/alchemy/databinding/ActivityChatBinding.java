/*
 * Wraps the chat activity layout, whose root is a ConstraintLayout, in a binding that holds its
 * pager, content-loading progress bar and tab layout as non-null fields. Inflate builds the layout
 * and passes its root to bind. Bind finds each child by ID in the order pager, indicator, tabs,
 * and throws a NullPointerException naming the first one that is absent.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.widgets.DisableableViewPager;

public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DisableableViewPager chatPager;

  @NonNull
  public final ContentLoadingProgressBar loadingIndicator;

  @NonNull
  public final TabLayout tabLayout;

  private ActivityChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull DisableableViewPager chatPager,
      @NonNull ContentLoadingProgressBar loadingIndicator, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.chatPager = chatPager;
    this.loadingIndicator = loadingIndicator;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens in the next step, and only
    // if asked.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.chat_pager;
      DisableableViewPager chatPager = rootView.findViewById(id);
      if (chatPager == null) {
        break missingId;
      }

      // This ID is read from a different R class than the pager and tab IDs, so only the view
      // carrying that class's ID value will match.
      id = za.co.immedia.fabrik.geekpatrol.R.id.loading_indicator;
      ContentLoadingProgressBar loadingIndicator = rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      return new ActivityChatBinding((ConstraintLayout) rootView, chatPager, loadingIndicator,
          tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
