/*
 * Binds the six views of the base custom input dialog layout, with a ConstraintLayout root: a text
 * field, two linear layouts, send and close image buttons, and a background view. The inflate
 * overloads funnel into bind, which resolves every ID and builds the object only if all views
 * exist. It throws a NullPointerException naming the first missing ID otherwise.
 * CustomInputDialogReplyBinding looks up the same six IDs plus one more.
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

public final class CustomInputDialogBaseBinding implements ViewBinding {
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

  /**
   * Typed only as View, so any view class under input_attachment_background is accepted and no
   * ClassCastException can arise for it.
   */
  @NonNull
  public final View inputAttachmentBackground;

  private CustomInputDialogBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText attachmentEditText, @NonNull LinearLayout attachmentInputLayout,
      @NonNull LinearLayout attachmentParentLayout, @NonNull ImageButton attachmentSendButton,
      @NonNull ImageButton icCloseImageView, @NonNull View inputAttachmentBackground) {
    this.rootView = rootView;
    this.attachmentEditText = attachmentEditText;
    this.attachmentInputLayout = attachmentInputLayout;
    this.attachmentParentLayout = attachmentParentLayout;
    this.attachmentSendButton = attachmentSendButton;
    this.icCloseImageView = icCloseImageView;
    this.inputAttachmentBackground = inputAttachmentBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomInputDialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so bind always gets the dialog layout's own root. attachToParent true
   * needs a non-null parent.
   */
  @NonNull
  public static CustomInputDialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_input_dialog_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the field order. A view that has the expected ID but an incompatible class
   * throws ClassCastException at its typed local.
   */
  @NonNull
  public static CustomInputDialogBaseBinding bind(@NonNull View rootView) {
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

      // Example: if every view except this background is present, the first five lookups succeed,
      // and id ends as R.id.input_attachment_background.
      id = R.id.input_attachment_background;
      View inputAttachmentBackground = rootView.findViewById(id);
      if (inputAttachmentBackground == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views. The cast requires the layout root to be
      // a ConstraintLayout.
      return new CustomInputDialogBaseBinding((ConstraintLayout) rootView, attachmentEditText,
          attachmentInputLayout, attachmentParentLayout, attachmentSendButton, icCloseImageView,
          inputAttachmentBackground);
    }
    // The NullPointerException carries the package:type/entry name resolved from id, which
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
