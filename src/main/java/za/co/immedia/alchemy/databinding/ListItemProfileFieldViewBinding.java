/*
 * Binds the list_item_profile_field_view layout, whose ConstraintLayout root contains two
 * TextViews. Inflation goes through bind, which finds both views by id and throws if either is
 * absent. As a result, any instance has both fields set.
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

/**
 * A view binding class for the list_item_profile_field_view.xml layout.
 */
public final class ListItemProfileFieldViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView profileFieldName;

  @NonNull
  public final TextView profileFieldValue;

  /**
   * Called only from bind, once both TextViews have been found.
   */
  private ListItemProfileFieldViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView profileFieldName, @NonNull TextView profileFieldValue) {
    this.rootView = rootView;
    this.profileFieldName = profileFieldName;
    this.profileFieldValue = profileFieldValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; equal to inflate(inflater, null, false).
   */
  @NonNull
  public static ListItemProfileFieldViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static ListItemProfileFieldViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the layout's own root as the value passed to bind.
    View root = inflater.inflate(R.layout.list_item_profile_field_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The name view is checked first, so when both views are missing, its id is the one reported.
   */
  @NonNull
  public static ListItemProfileFieldViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = za.co.immedia.fabrik.geekpatrol.R.id.profile_field_name;
      TextView profileFieldName = rootView.findViewById(id);
      if (profileFieldName == null) {
        break missingId;
      }

      id = za.co.immedia.fabrik.geekpatrol.R.id.profile_field_value;
      TextView profileFieldValue = rootView.findViewById(id);
      if (profileFieldValue == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ListItemProfileFieldViewBinding((ConstraintLayout) rootView, profileFieldName,
          profileFieldValue);
    }
    // id holds the last id tried, which is the missing one; getResourceName expands it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
