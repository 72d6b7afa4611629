/*
 * Binds the loading_view layout, a ConstraintLayout root holding one ImageView and two TextViews,
 * to typed fields. The inflate overloads delegate to bind, which finds the three views by id in a
 * fixed order. bind either returns a binding with all three set or throws naming the first one
 * missing.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

/**
 * A view binding class for the loading_view.xml layout.
 */
public final class LoadingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Only bind reaches this, with views already known to be non-null.
   */
  private LoadingViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImageView,
      @NonNull TextView subtitleTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is unattached and gets no layout params from a container.
   */
  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only while attachToParent is false; otherwise parent.addView fails.
   */
  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the view handed to bind is always the layout's root rather
    // than the parent.
    View root = inflater.inflate(R.layout.loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks icon, then subtitle, then title. For example, a root lacking only the subtitle view
   * makes bind throw with subtitle_text_view in the message.
   */
  @NonNull
  public static LoadingViewBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.icon_image_view;
      ImageView iconImageView = rootView.findViewById(id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.subtitle_text_view;
      TextView subtitleTextView = rootView.findViewById(id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast, and a root of another type throws ClassCastException.
      return new LoadingViewBinding((ConstraintLayout) rootView, iconImageView, subtitleTextView,
          titleTextView);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
