/*
 * Shows an alert with a title, a message and optional positive and negative buttons, as a
 * DialogFragment. The Builder writes resource ids and listeners straight into a new dialog's
 * fields. show adds the dialog to the activity's fragment manager, and onCreateDialog then builds
 * the AlertDialog from those fields.
 */
package za.co.immedia.alchemy.ui.components;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A titled message with up to two buttons; each button's action gets the dialog.
 */
public class CustomDialog extends AppCompatDialogFragment {

    public interface OnButtonClickListener {
        void onClick(CustomDialog dialog);
    }

    /**
     * String resource ids set by the Builder before show and read in onCreateDialog.
     */
    private int title;
    private int message;
    private int positiveText;
    private int negativeText;
    private OnButtonClickListener positiveListener;
    private OnButtonClickListener negativeListener;

    public static Builder newBuilder(FragmentActivity activity) {
        return new Builder(activity);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message);
        // A button is added only when its listener is set; setting its text alone is not enough.
        if (positiveListener != null) {
            // The listener receives this fragment, not the AlertDialog.
            builder.setPositiveButton(positiveText, (d, which) -> positiveListener.onClick(this));
        }
        if (negativeListener != null) {
            builder.setNegativeButton(negativeText, (d, which) -> negativeListener.onClick(this));
        }
        return builder.create();
    }

    public static class Builder {
        private final FragmentActivity activity;
        /**
         * Each Builder makes one dialog, and every setter writes straight into its fields.
         */
        private final CustomDialog dialog = new CustomDialog();

        private Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setTitle(int title) {
            dialog.title = title;
            return this;
        }

        public Builder setMessage(int message) {
            dialog.message = message;
            return this;
        }

        public Builder setPositiveButton(int text, OnButtonClickListener listener) {
            dialog.positiveText = text;
            dialog.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int text, OnButtonClickListener listener) {
            dialog.negativeText = text;
            dialog.negativeListener = listener;
            return this;
        }

        public CustomDialog show() {
            // Every instance uses the class's simple name as its fragment tag.
            dialog.show(activity.getSupportFragmentManager(), CustomDialog.class.getSimpleName());
            return dialog;
        }
    }
}
