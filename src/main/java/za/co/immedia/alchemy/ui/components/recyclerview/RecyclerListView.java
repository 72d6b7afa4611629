/*
 * Keeps an optional empty view, and its own visibility, in step with the adapter's item count. An
 * observer registered on the current adapter re-checks the count on change, insert and remove.
 * setAdapter moves the observer from the old adapter to the new one, so a replaced adapter stops
 * triggering checks.
 */
package za.co.immedia.alchemy.ui.components.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView with an empty view: while the adapter has no items the empty view shows and, if
 * hideIfEmpty is set, the list itself is hidden.
 */
public class RecyclerListView extends RecyclerView {

    private View emptyView;
    private boolean hideIfEmpty;
    private boolean animateEmptyView;
    private int emptyViewAnimationType;

    /**
     * Item-changed and item-moved events leave the count unchanged, so they are not handled.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public RecyclerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        // Checks at once, so a null or empty new adapter shows the empty view without waiting for
        // a data event.
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }

    public void setHideIfEmpty(boolean hideIfEmpty) {
        this.hideIfEmpty = hideIfEmpty;
        checkIfEmpty();
    }

    /**
     * animationType 0 fades the empty view in; 1 also scales it up.
     */
    public void setAnimateEmptyView(boolean animate, int animationType) {
        // Takes effect at the next check. This call doesn't re-check.
        animateEmptyView = animate;
        emptyViewAnimationType = animationType;
    }

    private void checkIfEmpty() {
        // A missing adapter counts as empty.
        boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
        if (emptyView != null) {
            // The animation runs only when the empty view is about to appear, not on every check
            // while it is already visible.
            if (empty && animateEmptyView && emptyView.getVisibility() != VISIBLE) {
                // Type 1 starts at 90% scale. Any other type starts at full scale, so only the
                // fade shows.
                float scale = emptyViewAnimationType == 1 ? 0.9f : 1f;
                emptyView.setAlpha(0f);
                emptyView.setScaleX(scale);
                emptyView.setScaleY(scale);
                emptyView.animate().alpha(1f).scaleX(1f).scaleY(1f).start();
            }
            emptyView.setVisibility(empty ? VISIBLE : GONE);
        }
        if (hideIfEmpty) {
            // Without hideIfEmpty, the list's own visibility is left alone.
            setVisibility(empty ? GONE : VISIBLE);
        }
    }
}
