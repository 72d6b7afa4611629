/*
 * Binds the five views of the mix categories bottom sheet layout, whose root is a
 * ConstraintLayout, to public final fields. The inflate methods inflate the layout and pass its
 * root to bind. bind resolves every field by ID and builds the object only if none is missing, so
 * callers can use every field without null checks.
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
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class BottomSheetMixCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView defaultCategoryTextView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView skeletonLayout;

  private BottomSheetMixCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull TextView defaultCategoryTextView,
      @NonNull TextView emptyView, @NonNull FrameLayout frameContainer,
      @NonNull TextView skeletonLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.defaultCategoryTextView = defaultCategoryTextView;
    this.emptyView = emptyView;
    this.frameContainer = frameContainer;
    this.skeletonLayout = skeletonLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMixCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so bind receives the inflated root and never the parent. With
   * attachToParent true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static BottomSheetMixCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_mix_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from close_button to skeleton_layout. The first null exits the labelled block with
   * id still naming that view.
   */
  @NonNull
  public static BottomSheetMixCategoriesBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.default_category_text_view;
      TextView defaultCategoryTextView = rootView.findViewById(id);
      if (defaultCategoryTextView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      // Example: if only skeleton_layout is absent, the four earlier lookups succeed, and the
      // message names skeleton_layout.
      id = R.id.skeleton_layout;
      TextView skeletonLayout = rootView.findViewById(id);
      if (skeletonLayout == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all five lookups succeed, so a root of another
      // type throws ClassCastException instead.
      return new BottomSheetMixCategoriesBinding((ConstraintLayout) rootView, closeButton,
          defaultCategoryTextView, emptyView, frameContainer, skeletonLayout);
    }
    // Turns the numeric ID left in id into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
