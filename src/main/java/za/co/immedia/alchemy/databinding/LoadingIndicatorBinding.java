/*
 * Wraps the loading indicator layout, whose root is itself a ProgressBar, in a binding with no
 * child fields. inflate builds the layout without attaching it and passes the result to bind. bind
 * only checks for null and casts.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

/**
 * A view binding class for the loading_indicator.xml layout. The layout names no child views, so
 * only the root is bound.
 */
public final class LoadingIndicatorBinding implements ViewBinding {
  /**
   * Typed as ProgressBar, so callers can use getRoot without a cast.
   */
  @NonNull
  private final ProgressBar rootView;

  private LoadingIndicatorBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Attaching happens below and only on request, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.loading_indicator, parent, false);
    // Adding the root separately keeps the ProgressBar, not the parent, as the view that bind
    // receives.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingIndicatorBinding bind(@NonNull View rootView) {
    // An explicit check, since no child lookup exists here to fail first; the message names the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ProgressBar.
    return new LoadingIndicatorBinding((ProgressBar) rootView);
  }
}
