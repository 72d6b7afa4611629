/*
 * Wraps the fragment_mix_content layout, whose root is a SwipeRefreshLayout. It exposes its feed,
 * trending and tag lists, the title and header texts, the empty and loading views, and the scroll
 * container as non-null fields. Both inflate overloads end in bind. bind looks up twelve children
 * by id in order, takes the root itself as the swipe-refresh field, and throws naming the first
 * absent id. The loading_indicator id comes from the R class under
 * za.co.immedia.fabrik.geekpatrol; every other id comes from this package's R.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.components.PlaceholderView;
import za.co.immedia.alchemy.ui.components.recyclerview.RecyclerListView;

public final class FragmentMixContentBinding implements ViewBinding {
    /**
     * Returned by getRoot and is the very same object as swipeRefresh below.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    /**
     * emptyView and emptyViewPlaceholder are looked up independently by id, so bind does not check
     * that the placeholder sits inside the frame.
     */
    @NonNull
    public final FrameLayout emptyView;

    @NonNull
    public final PlaceholderView emptyViewPlaceholder;

    @NonNull
    public final RecyclerListView feedRecyclerView;

    @NonNull
    public final RecyclerListView feedTagRecyclerView;

    @NonNull
    public final TextView feedTitleTextView;

    /**
     * Three loading views, the container, the linear indicator and the placeholder, are each
     * required. The absence of any one makes bind throw.
     */
    @NonNull
    public final FrameLayout loadingContainer;

    @NonNull
    public final LinearProgressIndicator loadingIndicator;

    @NonNull
    public final PlaceholderView loadingView;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Not found by id: bind casts the root into this field, so swipeRefresh == getRoot() always
     * holds.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * trendTagRecyclerView, trendingRecyclerView, feedRecyclerView and feedTagRecyclerView are
     * four distinct required lists of the custom RecyclerListView type.
     */
    @NonNull
    public final RecyclerListView trendTagRecyclerView;

    @NonNull
    public final TextView trendingHeader;

    @NonNull
    public final RecyclerListView trendingRecyclerView;

    /**
     * Private, so instances come only from bind, after every id lookup has returned non-null.
     */
    private FragmentMixContentBinding(
                                      @NonNull
                                      SwipeRefreshLayout rootView,
                                      @NonNull
                                      FrameLayout emptyView,
                                      @NonNull
                                      PlaceholderView emptyViewPlaceholder,
                                      @NonNull
                                      RecyclerListView feedRecyclerView,
                                      @NonNull
                                      RecyclerListView feedTagRecyclerView,
                                      @NonNull
                                      TextView feedTitleTextView,
                                      @NonNull
                                      FrameLayout loadingContainer,
                                      @NonNull
                                      LinearProgressIndicator loadingIndicator,
                                      @NonNull
                                      PlaceholderView loadingView,
                                      @NonNull
                                      NestedScrollView scrollView,
                                      @NonNull
                                      SwipeRefreshLayout swipeRefresh,
                                      @NonNull
                                      RecyclerListView trendTagRecyclerView,
                                      @NonNull
                                      TextView trendingHeader,
                                      @NonNull
                                      RecyclerListView trendingRecyclerView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.emptyViewPlaceholder = emptyViewPlaceholder;
        this.feedRecyclerView = feedRecyclerView;
        this.feedTagRecyclerView = feedTagRecyclerView;
        this.feedTitleTextView = feedTitleTextView;
        this.loadingContainer = loadingContainer;
        this.loadingIndicator = loadingIndicator;
        this.loadingView = loadingView;
        this.scrollView = scrollView;
        this.swipeRefresh = swipeRefresh;
        this.trendTagRecyclerView = trendTagRecyclerView;
        this.trendingHeader = trendingHeader;
        this.trendingRecyclerView = trendingRecyclerView;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMixContentBinding inflate(
                                                    @NonNull
                                                    LayoutInflater inflater) {
        // With no container, the root's layout_ attributes are ignored and the root stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMixContentBinding inflate(
                                                    @NonNull
                                                    LayoutInflater inflater,
                                                    @Nullable
                                                    ViewGroup parent,
                                                    boolean attachToParent) {
        // attach is false so this returns the SwipeRefreshLayout itself, not the parent, while the
        // parent still yields layout params.
        View root = inflater.inflate(R.layout.fragment_mix_content, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMixContentBinding bind(
                                                 @NonNull
                                                 View rootView) {
        int id;
        // id is updated before each lookup, so on a break it names the failing view. For example,
        // if only feed_title_text_view is absent, four lookups pass and the message ends in
        // id/feed_title_text_view.
        missingId: {
            id = R.id.empty_view;
            FrameLayout emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.empty_view_placeholder;
            PlaceholderView emptyViewPlaceholder = rootView.findViewById(id);
            if (emptyViewPlaceholder == null) {
                break missingId;
            }
            id = R.id.feed_recycler_view;
            RecyclerListView feedRecyclerView = rootView.findViewById(id);
            if (feedRecyclerView == null) {
                break missingId;
            }
            id = R.id.feed_tag_recycler_view;
            RecyclerListView feedTagRecyclerView = rootView.findViewById(id);
            if (feedTagRecyclerView == null) {
                break missingId;
            }
            id = R.id.feed_title_text_view;
            TextView feedTitleTextView = rootView.findViewById(id);
            if (feedTitleTextView == null) {
                break missingId;
            }
            id = R.id.loading_container;
            FrameLayout loadingContainer = rootView.findViewById(id);
            if (loadingContainer == null) {
                break missingId;
            }
            // The only id in this method taken from the other package's R class. The layout must
            // carry a LinearProgressIndicator with that id value.
            id = za.co.immedia.fabrik.geekpatrol.R.id.loading_indicator;
            LinearProgressIndicator loadingIndicator = rootView.findViewById(id);
            if (loadingIndicator == null) {
                break missingId;
            }
            id = R.id.loading_view;
            PlaceholderView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.scroll_view;
            NestedScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }
            // This cast runs before the last three lookups, so a root that is not a
            // SwipeRefreshLayout throws ClassCastException here even if a later id would also be
            // absent.
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;
            id = R.id.trend_tag_recycler_view;
            RecyclerListView trendTagRecyclerView = rootView.findViewById(id);
            if (trendTagRecyclerView == null) {
                break missingId;
            }
            id = R.id.trending_header;
            TextView trendingHeader = rootView.findViewById(id);
            if (trendingHeader == null) {
                break missingId;
            }
            id = R.id.trending_recycler_view;
            RecyclerListView trendingRecyclerView = rootView.findViewById(id);
            if (trendingRecyclerView == null) {
                break missingId;
            }
            // The root is passed both as rootView and, through swipeRefresh, again as the
            // swipeRefresh field, so both fields hold one object.
            return new FragmentMixContentBinding((SwipeRefreshLayout) rootView, emptyView,
                    emptyViewPlaceholder, feedRecyclerView, feedTagRecyclerView, feedTitleTextView,
                    loadingContainer, loadingIndicator, loadingView, scrollView, swipeRefresh,
                    trendTagRecyclerView, trendingHeader, trendingRecyclerView);
        }
        // For an id with no resource entry, getResourceName throws Resources.NotFoundException
        // instead of reaching the throw below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
