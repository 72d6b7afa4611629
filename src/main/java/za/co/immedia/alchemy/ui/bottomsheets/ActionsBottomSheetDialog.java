/*
 * Builds a bottom sheet that lists actions in a vertical layout. The Builder adds each row with an
 * icon, a title and a Runnable. Rows appear in the order add is called, and show displays the
 * sheet as built so far.
 */
package za.co.immedia.alchemy.ui.bottomsheets;

import android.app.Activity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import za.co.immedia.alchemy.R;

/**
 * A list of actions, each an icon and a title; tapping an enabled one closes the sheet and runs it.
 */
public class ActionsBottomSheetDialog extends BottomSheetDialog {
    private final LinearLayout actions;

    private ActionsBottomSheetDialog(Activity activity) {
        super(activity);
        actions = new LinearLayout(activity);
        actions.setOrientation(LinearLayout.VERTICAL);
        setContentView(actions);
    }

    public static Builder newBuilder(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final ActionsBottomSheetDialog dialog;

        private Builder(Activity activity) {
            dialog = new ActionsBottomSheetDialog(activity);
        }

        public Builder add(int title, int icon, Runnable action) {
            // Shorthand for an enabled action.
            return add(title, icon, true, action);
        }

        public Builder add(int title, int icon, boolean enabled, Runnable action) {
            TextView view = new TextView(dialog.getContext());
            // Twice mix_tag_padding, also used as the gap between icon and text.
            int padding = dialog.getContext().getResources().getDimensionPixelSize(R.dimen.mix_tag_padding) * 2;
            view.setPadding(padding, padding, padding, padding);
            view.setCompoundDrawablePadding(padding);
            view.setGravity(Gravity.CENTER_VERTICAL);
            // The icon sits at the start edge, which is on the right in right-to-left layouts.
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
            view.setText(title);
            view.setEnabled(enabled);
            // Disabled rows are drawn at 40% opacity. Because the view is disabled, they ignore
            // clicks.
            view.setAlpha(enabled ? 1f : 0.4f);
            view.setOnClickListener(v -> {
                // The sheet is dismissed before the action runs, so it closes even if the action
                // throws.
                dialog.dismiss();
                action.run();
            });
            dialog.actions.addView(view);
            return this;
        }

        public ActionsBottomSheetDialog show() {
            dialog.show();
            return dialog;
        }
    }
}
