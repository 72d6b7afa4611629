/*
 * Base class for fragments. It gives each one a Gson, an analytics tracker and a tenant
 * configuration helper, and calls onBindLiveData once the view exists. The helper methods resolve
 * resources against the fragment's context and open links through the host BaseActivity's custom
 * tab.
 */
package za.co.immedia.alchemy.ui.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.analytics.AnalyticsTracker;
import za.co.immedia.alchemy.factory.GsonFactory;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;

/**
 * The app's fragments: shared helpers, the analytics tracker and the tenant's links.
 */
public abstract class BaseFragment extends Fragment {
    protected final Gson gson = GsonFactory.getInstance();
    /**
     * A new tracker and a new configuration helper are made for every fragment instance.
     */
    protected final AnalyticsTracker analyticsTracker = new AnalyticsTracker();
    protected final TenantConfigurationHelper tenantConfigurationHelper = new TenantConfigurationHelper();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view is created, so overrides of onBindLiveData can rely on the view's
        // lifecycle.
        onBindLiveData();
    }

    /**
     * Called once the view exists, to observe the fragment's live data.
     */
    protected void onBindLiveData() {
    }

    public Context getApplicationContext() {
        // Always the App instance, not the host activity.
        return App.getInstance();
    }

    public BaseActivity getBaseActivity() {
        // The cast fails if the host is not a BaseActivity. Returns null while the fragment is
        // detached.
        return (BaseActivity) getActivity();
    }

    public Drawable getDrawable(@DrawableRes int id) {
        // requireContext throws if the fragment is not attached. getColor below does the same.
        return ContextCompat.getDrawable(requireContext(), id);
    }

    public int getColor(@ColorRes int id) {
        return ContextCompat.getColor(requireContext(), id);
    }

    public void sendBroadcast(Intent intent) {
        getApplicationContext().sendBroadcast(intent);
    }

    public void showDialog(String title, String message) {
        new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void launchUrl(String url) {
        // Relies on the host's customTabsIntent, which exists only after that activity's onCreate.
        getBaseActivity().customTabsIntent.launchUrl(getBaseActivity(), Uri.parse(url));
    }
}
