/*
 * Binds the seven views of the reply input dialog layout, with a ConstraintLayout root. It has the
 * same six IDs and field types as CustomInputDialogBaseBinding, plus view_spacer. Both inflate
 * overloads end in bind, which checks every ID in a fixed order. bind constructs the object only
 * when none is missing, so every public field is non-null.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class CustomInputDialogReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText attachmentEditText;

  @NonNull
  public final LinearLayout attachmentInputLayout;

  @NonNull
  public final LinearLayout attachmentParentLayout;

  @NonNull
  public final ImageButton attachmentSendButton;

  @NonNull
  public final ImageButton icCloseImageView;

  @NonNull
  public final View inputAttachmentBackground;

  /**
   * Typed as plain View, so any view class carrying view_spacer satisfies the lookup.
   */
  @NonNull
  public final View viewSpacer;

  private CustomInputDialogReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText attachmentEditText, @NonNull LinearLayout attachmentInputLayout,
      @NonNull LinearLayout attachmentParentLayout, @NonNull ImageButton attachmentSendButton,
      @NonNull ImageButton icCloseImageView, @NonNull View inputAttachmentBackground,
      @NonNull View viewSpacer) {
    this.rootView = rootView;
    this.attachmentEditText = attachmentEditText;
    this.attachmentInputLayout = attachmentInputLayout;
    this.attachmentParentLayout = attachmentParentLayout;
    this.attachmentSendButton = attachmentSendButton;
    this.icCloseImageView = icCloseImageView;
    this.inputAttachmentBackground = inputAttachmentBackground;
    this.viewSpacer = viewSpacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomInputDialogReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the returned root is the dialog's own view. The manual addView
   * needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static CustomInputDialogReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_input_dialog_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first six lookups match the base dialog binding step for step, and view_spacer is checked
   * last.
   */
  @NonNull
  public static CustomInputDialogReplyBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.attachment_edit_text;
      EditText attachmentEditText = rootView.findViewById(id);
      if (attachmentEditText == null) {
        break missingId;
      }

      id = R.id.attachment_input_layout;
      LinearLayout attachmentInputLayout = rootView.findViewById(id);
      if (attachmentInputLayout == null) {
        break missingId;
      }

      id = R.id.attachment_parent_layout;
      LinearLayout attachmentParentLayout = rootView.findViewById(id);
      if (attachmentParentLayout == null) {
        break missingId;
      }

      id = R.id.attachment_send_button;
      ImageButton attachmentSendButton = rootView.findViewById(id);
      if (attachmentSendButton == null) {
        break missingId;
      }

      id = R.id.ic_close_image_view;
      ImageButton icCloseImageView = rootView.findViewById(id);
      if (icCloseImageView == null) {
        break missingId;
      }

      id = R.id.input_attachment_background;
      View inputAttachmentBackground = rootView.findViewById(id);
      if (inputAttachmentBackground == null) {
        break missingId;
      }

      // Example: a layout that has the base dialog's six views but no view_spacer passes every
      // earlier check. It still throws here, with id equal to R.id.view_spacer.
      id = R.id.view_spacer;
      View viewSpacer = rootView.findViewById(id);
      if (viewSpacer == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all seven lookups succeed, so a different root
      // type shows up as ClassCastException.
      return new CustomInputDialogReplyBinding((ConstraintLayout) rootView, attachmentEditText,
          attachmentInputLayout, attachmentParentLayout, attachmentSendButton, icCloseImageView,
          inputAttachmentBackground, viewSpacer);
    }
    // The reported name comes from the ID held in id at the moment the block exited.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
