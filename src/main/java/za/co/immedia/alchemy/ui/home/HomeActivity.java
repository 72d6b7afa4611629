/*
 * Wires the home screen to its presenter and keeps the player bar, the search item and the socket
 * status strip in step with it. onCreate builds the presenter by hand from AlchemyModule rather
 * than through injection, adds the feed and player fragments only on a first creation, and then
 * starts the presenter's start-up calls. The presenter answers through the HomeView methods below.
 * Receivers and the service binding follow onStart and onStop, and the shared
 * CompositeSubscription is released in onDestroy.
 */
package za.co.immedia.alchemy.ui.home;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Locale;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.databinding.ActivityHomeBinding;
import za.co.immedia.alchemy.databinding.DialogPolicyUpdateBinding;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.interactors.DeviceInteractorImpl;
import za.co.immedia.alchemy.interactors.HomeInteractorImpl;
import za.co.immedia.alchemy.mix.ui.MixContentFragment;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.service.WebSocketService;
import za.co.immedia.alchemy.service.firebase.AlchemyFirebaseMessagingService;
import za.co.immedia.alchemy.ui.base.BaseActivity;
import za.co.immedia.alchemy.ui.home.interfaces.HomePresenter;
import za.co.immedia.alchemy.ui.home.interfaces.HomeView;
import za.co.immedia.alchemy.ui.playback.PlaybackFragment;
import za.co.immedia.alchemy.utils.FileLog;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.helperkit.constant.Constants;
import za.co.immedia.helperkit.helper.AppHelper;

/**
 * The app's start: the mix feed above the player bar. On creation it fetches the push token,
 * checks this device's push registration, learns whether the tenant has a live stream and fetches
 * the signed-in user; a user who has yet to accept the current terms is asked to. It keeps the
 * WebSocket service bound while shown, and its status strip shows when the socket is down.
 */
public class HomeActivity extends BaseActivity implements HomeView, PlaybackFragment.OnFragmentInteractionListener {
    /**
     * Set in onCreate. Every later lifecycle and menu callback relies on it.
     */
    HomePresenter homePresenter;
    private ActivityHomeBinding binding;
    private CompositeSubscription compositeSubscription;
    private MenuItem searchMenuItem;
    /**
     * Records whether bindService succeeded, so onStop unbinds only a real binding. unbindService
     * throws for a connection that isn't bound.
     */
    private boolean webSocketServiceBound = false;

    /**
     * The binder is never used. The binding only keeps the service created while the screen is
     * started.
     */
    private final ServiceConnection webSocketServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Cleared here, so onStop skips unbindService after the service has disconnected.
            webSocketServiceBound = false;
        }
    };

    private final BroadcastReceiver webSocketConnectionStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra counts as disconnected, so the red strip shows.
            boolean isConnected = intent.getBooleanExtra(WebSocketService.EXTRA_WEB_SOCKET_CONNECTION_STATUS, false);
            binding.webSocketStatusView.setVisibility(isConnected ? View.GONE : View.VISIBLE);
        }
    };

    private final BroadcastReceiver playbackBarVisibilityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra counts as hide.
            if (intent.getBooleanExtra(Constants.EXTRA_SHOW_PLAYBACK_BAR, false)) {
                slideContainerUp();
            } else {
                slideContainerDown();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        binding.webSocketStatusView.setBackgroundColor(Color.RED);
        // Hidden until a status broadcast says the socket is down.
        binding.webSocketStatusView.setVisibility(View.GONE);

        // The module's provide methods are called directly, in dependency order: Gson, then
        // settings, then the network manager that needs both.
        AlchemyModule alchemyModule = new AlchemyModule(this);
        Gson gson = alchemyModule.provideGson();
        SettingsHelper settingsHelper = alchemyModule.provideSettingsHelper(gson);
        NetworkManager networkManager = alchemyModule.provideNetworkManager(settingsHelper, gson);
        // The chat groups' interactor makes no call yet, so none is handed in.
        homePresenter = new HomePresenterImpl(this, settingsHelper, new HomeInteractorImpl(networkManager),
                new DeviceInteractorImpl(getCompositeSubscription(), networkManager), null,
                alchemyModule.provideUserAccountInteractor(settingsHelper, networkManager));

        // On re-creation the fragment manager restores both fragments. Replacing them again would
        // rebuild them and lose their state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_container, MixContentFragment.newInstance(getString(R.string.mix_feed_id)))
                    .replace(R.id.playback_container, PlaybackFragment.newInstance(), PlaybackFragment.class.getSimpleName())
                    .commit();
        }

        homePresenter.setPushToken();
        if (TextUtils.isEmpty(settingsHelper.getPushToken())) {
            // A fresh install: the device is checked (and so registered) once FCM has the token
            AlchemyFirebaseMessagingService.getToken(token -> homePresenter.checkDeviceRegistered());
        } else {
            // A stored token means the device can be checked at once.
            homePresenter.checkDeviceRegistered();
        }
        homePresenter.fetchLiveStream();
        // The current user is fetched only when someone is signed in.
        if (homePresenter.isUserSignedIn()) {
            homePresenter.fetchCurrentUser();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and removed in onStop, so broadcasts update the screen only while it is
        // started. RECEIVER_NOT_EXPORTED keeps other apps from sending them.
        ContextCompat.registerReceiver(this, webSocketConnectionStatusReceiver,
                new IntentFilter(WebSocketService.ACTION_WEB_SOCKET_CONNECTION_STATUS), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, playbackBarVisibilityReceiver,
                new IntentFilter(Constants.ACTION_UPDATE_PLAYBACK_BAR_VISIBILITY), ContextCompat.RECEIVER_NOT_EXPORTED);
        // BIND_AUTO_CREATE creates the service if it isn't running. The binding lasts until
        // onStop.
        webSocketServiceBound = bindService(new Intent(this, WebSocketService.class), webSocketServiceConnection,
                Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        homePresenter.onResume();
    }

    @Override
    protected void onStop() {
        // Pairs with the registrations in onStart. Unregistering a receiver that isn't registered
        // throws.
        unregisterReceiver(webSocketConnectionStatusReceiver);
        unregisterReceiver(playbackBarVisibilityReceiver);
        if (webSocketServiceBound) {
            unbindService(webSocketServiceConnection);
            webSocketServiceBound = false;
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Null if nothing ever asked for it.
        if (compositeSubscription != null) {
            // Cancels every Rx call still added to it, so late results don't reach a destroyed
            // activity.
            compositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        searchMenuItem = menu.findItem(R.id.menu_item_search);
        // Sign out is offered only while signed in. refreshProfile invalidates the menu so this
        // runs again after the sign-in state changes.
        menu.findItem(R.id.menu_item_sign_out).setVisible(homePresenter.isUserSignedIn());
        // showSearchMenuItem and hideSearchMenuItem use searchMenuItem, so it is looked up before
        // this call.
        homePresenter.validateSearchFunction(getResources().getBoolean(R.bool.home_search_enabled));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_search) {
            return onSearchRequested();
        }
        if (item.getItemId() == R.id.menu_item_sign_out) {
            homePresenter.signOut();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // region HomeView

    @Override
    public CompositeSubscription getCompositeSubscription() {
        // A new composite replaces one that was unsubscribed, because an unsubscribed
        // CompositeSubscription cancels anything added to it straight away.
        if (compositeSubscription == null || compositeSubscription.isUnsubscribed()) {
            compositeSubscription = new CompositeSubscription();
        }
        return compositeSubscription;
    }

    /**
     * The feed and the player bar show their own loading; the home screen has none left to hide.
     */
    @Override
    public void hideProgress() {
    }

    /**
     * A device the backend doesn't know is registered for push again.
     */
    @Override
    public void setValidDevice(boolean isValid) {
        // A valid device needs nothing more.
        if (!isValid) {
            homePresenter.registerDeviceForPush();
        }
    }

    /**
     * The player bar stays up for a tenant with a live stream; other tenants show it only while
     * the feed plays audio.
     */
    @Override
    public void setLiveStreamTenant(boolean isLiveStreamTenant, boolean hasMultiStream) {
        // Stored on the shared AppHelper singleton, where code outside this screen reads the
        // tenant's stream flags.
        AppHelper.getInstance().setHasLiveStream(isLiveStreamTenant);
        AppHelper.getInstance().setHasMultiStream(hasMultiStream);
        if (isLiveStreamTenant) {
            slideContainerUp();
        } else {
            slideContainerDown();
        }
    }

    /**
     * Asks the user to accept the updated policies: deny signs out, accept asks for the date of
     * birth and updates the profile with it.
     */
    @Override
    public void updateTermsAndConditions() {
        DialogPolicyUpdateBinding dialogBinding = DialogPolicyUpdateBinding.inflate(getLayoutInflater());
        TenantConfigurationHelper tenantConfigurationHelper = new TenantConfigurationHelper();
        dialogBinding.tcDialogTitle.setText(R.string.policy_update_title);
        dialogBinding.tcDialogMessage.setText(R.string.policy_update_message);
        // Each link opens its tenant URL in the activity's custom tab.
        setLink(dialogBinding.tcDialogTandc, R.string.agreements_terms, tenantConfigurationHelper.getTermsAndConditionsUrl(this));
        setLink(dialogBinding.tcDialogPrivacyPolicy, R.string.agreements_privacy, tenantConfigurationHelper.getPrivacyPolicyUrl(this));
        setLink(dialogBinding.tcDialogEula, R.string.agreements_eula, tenantConfigurationHelper.getEulaUrl(this));
        // The tenant has no community guidelines to link to.
        dialogBinding.tcDialogCommunityGuidelines.setVisibility(View.GONE);
        // Not cancelable, so back or an outside tap cannot skip the choice; only the two buttons
        // close it.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogBinding.getRoot()).setCancelable(false).create();
        dialogBinding.tcDialogButtonDeny.setOnClickListener(view -> {
            dialog.dismiss();
            homePresenter.signOut();
        });
        dialogBinding.tcDialogButtonAccept.setOnClickListener(view -> {
            dialog.dismiss();
            // The picker opens at 1 January 2000. Its months count from 0, hence month + 1: 5
            // March 1990 arrives as month 2 and is sent as 1990-03-05. Locale.US keeps the digits
            // ASCII whatever the device locale. Cancelling the picker neither signs out nor
            // updates the profile.
            DatePickerDialog datePickerDialog = new DatePickerDialog(this, (picker, year, month, dayOfMonth) ->
                    homePresenter.updateCurrentUser(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth)),
                    2000, Calendar.JANUARY, 1);
            datePickerDialog.setTitle(R.string.policy_update_date_of_birth);
            datePickerDialog.show();
        });
        dialog.show();
    }

    private void setLink(TextView textView, int textResId, String url) {
        textView.setText(textResId);
        // Uses the customTabsIntent built in BaseActivity.onCreate.
        textView.setOnClickListener(view -> customTabsIntent.launchUrl(this, Uri.parse(url)));
    }

    @Override
    public void showError(Throwable throwable) {
        // The error is logged in full; the user sees only a generic toast.
        FileLog.e(throwable);
        Toast.makeText(this, R.string.home_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showToast() {
        Toast.makeText(this, R.string.home_profile_updated, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSearchMenuItem() {
        // searchMenuItem is null until onCreateOptionsMenu runs, so this must come after it.
        // hideSearchMenuItem below has the same precondition.
        searchMenuItem.setVisible(true);
    }

    @Override
    public void hideSearchMenuItem() {
        searchMenuItem.setVisible(false);
    }

    @Override
    public void refreshProfile() {
        // Copies the sign-in state into AppHelper, then rebuilds the menu so the sign-out item
        // follows it.
        AppHelper.getInstance().setUserSignedIn(homePresenter.isUserSignedIn());
        invalidateOptionsMenu();
    }

    // endregion
    // region PlaybackFragment.OnFragmentInteractionListener

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    @Override
    public void onProgressChanged(int progress, int duration) {
    }

    @Override
    public void slideContainerDown() {
        // Hides the player container at once, with no animation.
        binding.playbackContainer.setVisibility(View.GONE);
    }

    @Override
    public void onLivePlaybackStarted() {
        // Live playback always brings the player bar back.
        slideContainerUp();
    }

    @Override
    public void slideContainerUp() {
        binding.playbackContainer.setVisibility(View.VISIBLE);
    }

    // endregion
}
