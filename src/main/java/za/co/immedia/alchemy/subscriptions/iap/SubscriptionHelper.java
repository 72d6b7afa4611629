/*
 * Tracks whether the user holds a paid Play subscription, and starts the purchase of one, through
 * a single shared BillingClient. Every operation first goes through connect, which reuses a ready
 * client or starts a connection and reports the outcome. checkSubscription clears the cached flag
 * and rebuilds it by feeding the queried purchases through onPurchasesUpdated. That is the same
 * listener Play calls after a purchase flow, so a check and a completed purchase set the flag and
 * acknowledge new purchases in the same way.
 */
package za.co.immedia.alchemy.subscriptions.iap;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.Collections;
import java.util.List;

import za.co.immedia.alchemy.utils.Callback;
import za.co.immedia.alchemy.utils.FileLog;
import za.co.immedia.helperkit.constant.Constants;

/**
 * The user's subscription through Google Play Billing. Where Play's billing service is not
 * available the user counts as not subscribed. Answers arrive on the main thread.
 */
public class SubscriptionHelper implements PurchasesUpdatedListener {
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static SubscriptionHelper instance;

    /**
     * Moves Play's answers in connect, checkSubscription and purchase onto the main thread before
     * any callback runs.
     */
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final BillingClient billingClient;
    /**
     * Starts false, so isSubscribed reports not subscribed until a check or a purchase succeeds.
     */
    private boolean subscribed;

    private SubscriptionHelper(Context context) {
        // The client is built from the application context rather than the caller's activity.
        billingClient = BillingClient.newBuilder(context.getApplicationContext())
            .setListener(this)
            .enablePendingPurchases()
            .build();
    }

    /**
     * Synchronized so that two first calls on different threads build only one client. The context
     * passed on later calls is ignored.
     */
    public static synchronized SubscriptionHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SubscriptionHelper(context);
        }
        return instance;
    }

    /**
     * What the last answer from Play said.
     */
    public boolean isSubscribed() {
        return subscribed;
    }

    /**
     * Asks Play for the user's subscriptions and answers whether one is paid for.
     */
    public static void checkSubscription(Activity activity, Callback<Boolean> callback) {
        SubscriptionHelper helper = getInstance(activity);
        // When the client is already ready, connect answers synchronously, so the callback can run
        // before checkSubscription returns.
        helper.connect(ready -> {
            if (!ready) {
                // A failed connection reports not subscribed and overwrites any earlier true
                // value.
                helper.subscribed = false;
                callback.onComplete(false);
                return;
            }
            // The flag is cleared first so that a subscription no longer returned stops counting.
            // onPurchasesUpdated then sets it if any purchase is PURCHASED. A non-OK result leaves
            // it false.
            helper.billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (result, purchases) -> helper.mainThread.post(() -> {
                helper.subscribed = false;
                helper.onPurchasesUpdated(result, purchases);
                callback.onComplete(helper.subscribed);
            }));
        });
    }

    /**
     * Starts Play's purchase flow for the subscription; answers whether it could start.
     */
    public void purchase(Activity activity, Callback<Boolean> callback) {
        connect(ready -> {
            if (!ready) {
                callback.onComplete(false);
                return;
            }
            // SKU details for Constants.BASIC_SKU are needed because the purchase flow is launched
            // from a SkuDetails object.
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setType(BillingClient.SkuType.SUBS)
                .setSkusList(Collections.singletonList(Constants.BASIC_SKU))
                .build();
            billingClient.querySkuDetailsAsync(params, (result, details) -> mainThread.post(() -> {
                // An unknown SKU or a failed query gives null or empty details. The callback then
                // reports false without opening the flow.
                if (details == null || details.isEmpty()) {
                    callback.onComplete(false);
                    return;
                }
                // Uses the first entry, since only one SKU was asked for.
                BillingResult launched = billingClient.launchBillingFlow(activity,
                    BillingFlowParams.newBuilder().setSkuDetails(details.get(0)).build());
                // True only means the flow opened. The purchase itself arrives later through
                // onPurchasesUpdated.
                callback.onComplete(launched.getResponseCode() == BillingClient.BillingResponseCode.OK);
            }));
        });
    }

    /**
     * A purchased subscription counts (and is acknowledged); pending ones do not.
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // A cancelled or failed update changes nothing, so for Play's own callbacks the flag keeps
        // its previous value.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) return;

        for (Purchase purchase : purchases) {
            // Pending purchases are skipped, so the user doesn't count as subscribed before
            // payment completes.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;

            subscribed = true;
            // The acknowledgement's result is only logged; this code doesn't retry a failed one.
            if (!purchase.isAcknowledged()) {
                billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build(),
                    acknowledged -> FileLog.d("Subscription acknowledged: {}", acknowledged.getResponseCode()));
            }
        }
    }

    private void connect(Callback<Boolean> ready) {
        // A connected client answers synchronously on the caller's thread. Otherwise the answer is
        // posted to the main thread.
        if (billingClient.isReady()) {
            ready.onComplete(true);
            return;
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // Only OK counts as ready. Any other setup code makes callers report false.
                mainThread.post(() -> ready.onComplete(result.getResponseCode() == BillingClient.BillingResponseCode.OK));
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A disconnect is only logged. Every later operation goes through connect again.
                FileLog.d("Billing service disconnected");
            }
        });
    }
}
