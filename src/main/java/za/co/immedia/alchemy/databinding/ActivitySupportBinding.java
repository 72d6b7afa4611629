/*
 * Holds direct references to the fourteen child views of the support request layout, whose root
 * must be a RelativeLayout. Both inflate methods end in bind, and callers that already have an
 * inflated view can call bind directly. bind looks up every required view by ID in a fixed order
 * and calls the constructor only when all lookups succeed; otherwise it throws before any instance
 * exists. A constructed binding therefore never holds a null field, and it keeps no other state.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class ActivitySupportBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar activitySupportToolbar;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final Button requestSupportButton;

  @NonNull
  public final Spinner supportCategoryDropdown;

  @NonNull
  public final TextView supportCategoryLabel;

  @NonNull
  public final EditText supportDescriptionInput;

  @NonNull
  public final TextView supportDescriptionLabel;

  @NonNull
  public final EditText supportEmailInput;

  @NonNull
  public final TextView supportEmailLabel;

  @NonNull
  public final EditText supportNameInput;

  @NonNull
  public final TextView supportNameLabel;

  @NonNull
  public final EditText supportPhoneInput;

  @NonNull
  public final TextView supportPhoneLabel;

  /**
   * Private so that the only way to get an instance is through bind, which has already rejected
   * null for every argument.
   */
  private ActivitySupportBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar activitySupportToolbar, @NonNull Button cancelButton,
      @NonNull ProgressBar loadingIndicator, @NonNull Button requestSupportButton,
      @NonNull Spinner supportCategoryDropdown, @NonNull TextView supportCategoryLabel,
      @NonNull EditText supportDescriptionInput, @NonNull TextView supportDescriptionLabel,
      @NonNull EditText supportEmailInput, @NonNull TextView supportEmailLabel,
      @NonNull EditText supportNameInput, @NonNull TextView supportNameLabel,
      @NonNull EditText supportPhoneInput, @NonNull TextView supportPhoneLabel) {
    this.rootView = rootView;
    this.activitySupportToolbar = activitySupportToolbar;
    this.cancelButton = cancelButton;
    this.loadingIndicator = loadingIndicator;
    this.requestSupportButton = requestSupportButton;
    this.supportCategoryDropdown = supportCategoryDropdown;
    this.supportCategoryLabel = supportCategoryLabel;
    this.supportDescriptionInput = supportDescriptionInput;
    this.supportDescriptionLabel = supportDescriptionLabel;
    this.supportEmailInput = supportEmailInput;
    this.supportEmailLabel = supportEmailLabel;
    this.supportNameInput = supportNameInput;
    this.supportNameLabel = supportNameLabel;
    this.supportPhoneInput = supportPhoneInput;
    this.supportPhoneLabel = supportPhoneLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * For callers with no parent: the root gets no layout parameters from a parent and stays
   * detached.
   */
  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so parent only supplies layout parameters. Attaching
   * then happens through addView, so bind receives the layout's own root rather than the parent,
   * which LayoutInflater returns when it attaches. Passing attachToParent true with a null parent
   * throws a NullPointerException at addView.
   */
  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants. Each result goes into a typed local, so a view that has
   * the right ID but a different class throws ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public static ActivitySupportBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.activity_support_toolbar;
      Toolbar activitySupportToolbar = rootView.findViewById(id);
      if (activitySupportToolbar == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.request_support_button;
      Button requestSupportButton = rootView.findViewById(id);
      if (requestSupportButton == null) {
        break missingId;
      }

      // Example: the toolbar, both buttons and the loading indicator are found but this dropdown
      // is absent. The break leaves id equal to R.id.support_category_dropdown, and the nine later
      // views are never looked up.
      id = R.id.support_category_dropdown;
      Spinner supportCategoryDropdown = rootView.findViewById(id);
      if (supportCategoryDropdown == null) {
        break missingId;
      }

      id = R.id.support_category_label;
      TextView supportCategoryLabel = rootView.findViewById(id);
      if (supportCategoryLabel == null) {
        break missingId;
      }

      id = R.id.support_description_input;
      EditText supportDescriptionInput = rootView.findViewById(id);
      if (supportDescriptionInput == null) {
        break missingId;
      }

      id = R.id.support_description_label;
      TextView supportDescriptionLabel = rootView.findViewById(id);
      if (supportDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.support_email_input;
      EditText supportEmailInput = rootView.findViewById(id);
      if (supportEmailInput == null) {
        break missingId;
      }

      id = R.id.support_email_label;
      TextView supportEmailLabel = rootView.findViewById(id);
      if (supportEmailLabel == null) {
        break missingId;
      }

      id = R.id.support_name_input;
      EditText supportNameInput = rootView.findViewById(id);
      if (supportNameInput == null) {
        break missingId;
      }

      id = R.id.support_name_label;
      TextView supportNameLabel = rootView.findViewById(id);
      if (supportNameLabel == null) {
        break missingId;
      }

      id = R.id.support_phone_input;
      EditText supportPhoneInput = rootView.findViewById(id);
      if (supportPhoneInput == null) {
        break missingId;
      }

      id = R.id.support_phone_label;
      TextView supportPhoneLabel = rootView.findViewById(id);
      if (supportPhoneLabel == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups are non-null. The cast assumes the layout's root
      // element is a RelativeLayout; any other root fails here with ClassCastException.
      return new ActivitySupportBinding((RelativeLayout) rootView, activitySupportToolbar,
          cancelButton, loadingIndicator, requestSupportButton, supportCategoryDropdown,
          supportCategoryLabel, supportDescriptionInput, supportDescriptionLabel,
          supportEmailInput, supportEmailLabel, supportNameInput, supportNameLabel,
          supportPhoneInput, supportPhoneLabel);
    }
    // getResourceName gives the full package:type/entry form of whichever ID the break left in id.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, so the error may move to the next missing ID once
    // that view is restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
