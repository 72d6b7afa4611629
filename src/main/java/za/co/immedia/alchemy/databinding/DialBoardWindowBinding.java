/*
 * Binds six views of the dial board window layout, whose root is a ConstraintLayout: an overlay, a
 * content loading progress bar, a message text view, a panic button container, an
 * AutoFitRecyclerView and a support button. Callers inflate through the two inflate methods or
 * pass an existing root to bind. bind verifies that every ID resolves before constructing the
 * object, so each public field is guaranteed non-null.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.components.recyclerview.AutoFitRecyclerView;

public final class DialBoardWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout disabledOverlay;

  /**
   * Shares the loading_indicator ID with ActivitySupportBinding, but here the view must be a
   * ContentLoadingProgressBar, not just a ProgressBar.
   */
  @NonNull
  public final ContentLoadingProgressBar loadingIndicator;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final ConstraintLayout panicButtonLayout;

  @NonNull
  public final AutoFitRecyclerView recyclerView;

  @NonNull
  public final ImageButton requestSupportButton;

  private DialBoardWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout disabledOverlay, @NonNull ContentLoadingProgressBar loadingIndicator,
      @NonNull TextView messageTextView, @NonNull ConstraintLayout panicButtonLayout,
      @NonNull AutoFitRecyclerView recyclerView, @NonNull ImageButton requestSupportButton) {
    this.rootView = rootView;
    this.disabledOverlay = disabledOverlay;
    this.loadingIndicator = loadingIndicator;
    this.messageTextView = messageTextView;
    this.panicButtonLayout = panicButtonLayout;
    this.recyclerView = recyclerView;
    this.requestSupportButton = requestSupportButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialBoardWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is never attached during inflation, so bind sees the window's root rather than
   * parent. Attaching through addView requires a non-null parent.
   */
  @NonNull
  public static DialBoardWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dial_board_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each typed local enforces its class, so a view of the wrong class under a matching ID throws
   * ClassCastException before the null check.
   */
  @NonNull
  public static DialBoardWindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.disabled_overlay;
      FrameLayout disabledOverlay = rootView.findViewById(id);
      if (disabledOverlay == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ContentLoadingProgressBar loadingIndicator = rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.message_text_view;
      TextView messageTextView = rootView.findViewById(id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.panic_button_layout;
      ConstraintLayout panicButtonLayout = rootView.findViewById(id);
      if (panicButtonLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The view under recycler_view must be an AutoFitRecyclerView. A plain RecyclerView with
      // this ID would fail the typed assignment.
      AutoFitRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.request_support_button;
      ImageButton requestSupportButton = rootView.findViewById(id);
      if (requestSupportButton == null) {
        break missingId;
      }

      // Reached only once all six lookups succeed. The root cast assumes the layout's top element
      // is a ConstraintLayout.
      return new DialBoardWindowBinding((ConstraintLayout) rootView, disabledOverlay,
          loadingIndicator, messageTextView, panicButtonLayout, recyclerView, requestSupportButton);
    }
    // Example: with request_support_button missing, the five earlier lookups succeed and id holds
    // R.id.request_support_button, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
