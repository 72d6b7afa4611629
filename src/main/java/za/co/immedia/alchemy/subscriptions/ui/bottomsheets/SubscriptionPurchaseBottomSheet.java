/*
 * Builds a bottom sheet in code, with no layout file, holding a message and a subscribe button.
 * Tapping the button asks the shared SubscriptionHelper to open Play's purchase flow and shows a
 * toast if the flow could not start. The Builder creates the sheet up front, lets the caller
 * attach a dismiss listener, and then shows it.
 */
package za.co.immedia.alchemy.subscriptions.ui.bottomsheets;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.subscriptions.iap.SubscriptionHelper;

/**
 * Offers the subscription that premium content needs, bought through Play Billing.
 */
public class SubscriptionPurchaseBottomSheet extends BottomSheetDialog {

    public interface OnDismissDialogListener {
        void onDismiss();
    }

    private SubscriptionPurchaseBottomSheet(Activity activity) {
        super(activity);
        // Twice mix_tag_padding in pixels, applied to all four sides.
        int padding = activity.getResources().getDimensionPixelSize(R.dimen.mix_tag_padding) * 2;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);

        TextView message = new TextView(activity);
        message.setText(R.string.subscribe_to_view_premium_content);
        content.addView(message);

        Button subscribe = new Button(activity);
        subscribe.setText(R.string.action_subscribe);
        // Only a failure to start is reported here. A completed purchase reaches the helper's
        // purchase listener, not this sheet.
        subscribe.setOnClickListener(v -> SubscriptionHelper.getInstance(activity).purchase(activity, started -> {
            if (!started) {
                Toast.makeText(activity, R.string.toast_unable_to_subscribe, Toast.LENGTH_SHORT).show();
            }
        }));
        content.addView(subscribe);
        setContentView(content);
    }

    public static Builder newBuilder(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final SubscriptionPurchaseBottomSheet sheet;

        private Builder(Activity activity) {
            sheet = new SubscriptionPurchaseBottomSheet(activity);
        }

        public Builder setOnDismissDialogListener(OnDismissDialogListener listener) {
            // Wraps the listener in the dialog's own dismiss listener. Calling this twice keeps
            // only the last listener.
            sheet.setOnDismissListener(dialog -> listener.onDismiss());
            return this;
        }

        public SubscriptionPurchaseBottomSheet show() {
            sheet.show();
            return sheet;
        }
    }
}
