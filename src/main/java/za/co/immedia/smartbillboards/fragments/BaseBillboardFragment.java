/*
 * Subclasses call setBaseBillboardModel once they have their billboard, and only from then on does
 * postTelemetry send anything. The view model is created on first request and scoped to this
 * fragment, so it lasts as long as the fragment does. Every event builds a fresh
 * TelemetryViewModel, but all of them queue on its one shared thread.
 */
package za.co.immedia.smartbillboards.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import za.co.immedia.helperkit.helper.AppHelper;
import za.co.immedia.helperkit.telemetry.models.TelemetryModel;
import za.co.immedia.helperkit.telemetry.viemodel.TelemetryViewModel;
import za.co.immedia.smartbillboards.models.SmartBillboardModel;
import za.co.immedia.smartbillboards.viewmodels.SmartBillboardViewModel;

/**
 * What every billboard card shares: its model, colours, toasts, the delayed button animation,
 * the billboard API's view model and telemetry. Telemetry events: 2 the card's action was
 * tapped, 3 its answer was accepted.
 */
public abstract class BaseBillboardFragment extends Fragment {

    /** The telemetry content type of a billboard. */
    private static final int TELEMETRY_BILLBOARD = 3;
    private static final long ANIMATION_DELAY_MS = 300;

    private SmartBillboardModel baseBillboardModel;
    private SmartBillboardViewModel smartBillboardViewModel;

    /** Keeps the card's billboard for telemetry. */
    public void setBaseBillboardModel(SmartBillboardModel model) {
        baseBillboardModel = model;
    }

    public SmartBillboardViewModel getSmartBillboardViewModel() {
        if (smartBillboardViewModel == null) {
            // Needs the fragment to be attached, since the provider uses the fragment's
            // ViewModelStore.
            smartBillboardViewModel = new ViewModelProvider(this).get(SmartBillboardViewModel.class);
        }
        return smartBillboardViewModel;
    }

    /**
     * @return the colour of a hex such as "#FF8800", or null for a missing or bad one
     */
    public Integer getColor(String hex) {
        if (TextUtils.isEmpty(hex)) {
            return null;
        }
        try {
            // Accepts #RRGGBB, #AARRGGBB or a colour name: "#FF8800" gives the opaque 0xFFFF8800,
            // while "FF8800" without the # throws and gives null.
            return Color.parseColor(hex);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public int getScreenHeight() {
        // In pixels, from the current display metrics, so the value changes on rotation.
        return getResources().getDisplayMetrics().heightPixels;
    }

    public void showToastMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Runs the animation a moment later, if the card's view still stands then. */
    public void delayAnimation(Runnable animation) {
        // Each call posts its own 300 ms delay, which nothing cancels. If the view is destroyed
        // meanwhile, the animation is skipped instead of touching a dead view.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (getView() != null) {
                animation.run();
            }
        }, ANIMATION_DELAY_MS);
    }

    public void postTelemetry(int eventType) {
        // Skipped silently without a billboard, an API url or an activity. Once the getActivity
        // check has passed, requireContext and requireActivity cannot throw.
        if (baseBillboardModel == null || baseBillboardModel.apiUrl == null || getActivity() == null) {
            return;
        }
        TelemetryModel telemetryModel = new TelemetryModel(AppHelper.getDeviceId(requireContext()),
                TELEMETRY_BILLBOARD, eventType, baseBillboardModel.id, 0);
        new TelemetryViewModel(requireActivity(), baseBillboardModel.apiUrl, AppHelper.getInstance().getTenantId())
                .postTelemetry(telemetryModel);
    }
}
