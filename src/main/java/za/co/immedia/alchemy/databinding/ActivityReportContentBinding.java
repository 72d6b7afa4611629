/*
 * Holds typed references to the report content activity's views, including a message bubble, a
 * multi-picker, a description input and two buttons. Bind looks up each child by ID in order and
 * throws a NullPointerException naming the first absent view. The loading indicator is the one
 * child not stored as a raw view: it is wrapped by LoadingIndicatorBinding.bind. The inflate
 * methods create the layout and route its root through bind.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.contentmoderation.customviews.CmMessageBubble;

public final class ActivityReportContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionButtonLayout;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final CmMessageBubble cmReportMessage;

  /**
   * Plain View type, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View lineSpacer;

  /**
   * Holds a nested binding rather than a view, built from the view found under the loading
   * indicator ID.
   */
  @NonNull
  public final LoadingIndicatorBinding loadingIndicator;

  @NonNull
  public final TextView multiPickerSelections;

  @NonNull
  public final TextView multiPickerWidget;

  @NonNull
  public final Button reportContentButton;

  @NonNull
  public final EditText reportDescriptionInput;

  @NonNull
  public final TextView reportDescriptionLabel;

  private ActivityReportContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionButtonLayout, @NonNull Button cancelButton,
      @NonNull CmMessageBubble cmReportMessage, @NonNull View lineSpacer,
      @NonNull LoadingIndicatorBinding loadingIndicator, @NonNull TextView multiPickerSelections,
      @NonNull TextView multiPickerWidget, @NonNull Button reportContentButton,
      @NonNull EditText reportDescriptionInput, @NonNull TextView reportDescriptionLabel) {
    this.rootView = rootView;
    this.actionButtonLayout = actionButtonLayout;
    this.cancelButton = cancelButton;
    this.cmReportMessage = cmReportMessage;
    this.lineSpacer = lineSpacer;
    this.loadingIndicator = loadingIndicator;
    this.multiPickerSelections = multiPickerSelections;
    this.multiPickerWidget = multiPickerWidget;
    this.reportContentButton = reportContentButton;
    this.reportDescriptionInput = reportDescriptionInput;
    this.reportDescriptionLabel = reportDescriptionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the optional parent only shapes layout params until the addView below.
    View root = inflater.inflate(R.layout.activity_report_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Only this ID and lineSpacer's come from this module's R class; the rest are read from
      // another R class.
      id = R.id.actionButtonLayout;
      LinearLayout actionButtonLayout = rootView.findViewById(id);
      if (actionButtonLayout == null) {
        break missingId;
      }

      id = za.co.immedia.fabrik.geekpatrol.R.id.cancelButton;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = za.co.immedia.fabrik.geekpatrol.R.id.cmReportMessage;
      CmMessageBubble cmReportMessage = rootView.findViewById(id);
      if (cmReportMessage == null) {
        break missingId;
      }

      id = R.id.lineSpacer;
      View lineSpacer = rootView.findViewById(id);
      if (lineSpacer == null) {
        break missingId;
      }

      // The included layout's root is found first as a plain View, so a missing include is
      // reported like any other missing view.
      id = za.co.immedia.fabrik.geekpatrol.R.id.loading_indicator;
      View loadingIndicatorView = rootView.findViewById(id);
      if (loadingIndicatorView == null) {
        break missingId;
      }
      // Any exception thrown inside this nested bind propagates straight out of this method,
      // skipping the lookups after it and the missing-ID message below.
      LoadingIndicatorBinding loadingIndicator = LoadingIndicatorBinding.bind(loadingIndicatorView);

      id = za.co.immedia.fabrik.geekpatrol.R.id.multiPickerSelections;
      TextView multiPickerSelections = rootView.findViewById(id);
      if (multiPickerSelections == null) {
        break missingId;
      }

      id = za.co.immedia.fabrik.geekpatrol.R.id.multiPickerWidget;
      TextView multiPickerWidget = rootView.findViewById(id);
      if (multiPickerWidget == null) {
        break missingId;
      }

      // For example, if every view up to the multi-picker is found but this button is absent, id
      // already holds its ID at the break. The message then names the button, and the description
      // views are never looked up.
      id = za.co.immedia.fabrik.geekpatrol.R.id.reportContentButton;
      Button reportContentButton = rootView.findViewById(id);
      if (reportContentButton == null) {
        break missingId;
      }

      id = za.co.immedia.fabrik.geekpatrol.R.id.reportDescriptionInput;
      EditText reportDescriptionInput = rootView.findViewById(id);
      if (reportDescriptionInput == null) {
        break missingId;
      }

      id = za.co.immedia.fabrik.geekpatrol.R.id.reportDescriptionLabel;
      TextView reportDescriptionLabel = rootView.findViewById(id);
      if (reportDescriptionLabel == null) {
        break missingId;
      }

      // Reached only after all ten children were found; the cast needs the layout root to be a
      // ConstraintLayout.
      return new ActivityReportContentBinding((ConstraintLayout) rootView, actionButtonLayout,
          cancelButton, cmReportMessage, lineSpacer, loadingIndicator, multiPickerSelections,
          multiPickerWidget, reportContentButton, reportDescriptionInput, reportDescriptionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers cannot tell a missing view from other null
    // errors by type alone; the message carries the ID's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
