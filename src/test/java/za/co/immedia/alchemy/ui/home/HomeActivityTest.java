/*
 * Starts HomeActivity through AppHost and then runs the app for a set time, so its network calls
 * can finish before anything is checked. AppHost returns a handle that holds the activity
 * controller and the Backend. It can also take a step that receives the Backend, which these tests
 * use to store a signed-in user before start. Assertions read the Backend's ordered call log,
 * filtered to device or user endpoints, together with the stored settings, the toolbar menu and
 * the latest dialog or toast. restart destroys the activity and builds a new one over the same
 * stored settings and Backend, which lets the tests check what a second start does.
 */
package za.co.immedia.alchemy.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AppHost;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.mix.ui.MixContentFragment;
import za.co.immedia.alchemy.service.WebSocketService;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.helperkit.constant.Constants;
import za.co.immedia.helperkit.helper.AppHelper;
import za.co.immedia.helperkit.model.ApplicationUser;

/**
 * The home screen and its presenter, through the real interactors, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Set by each test's launch; close needs it, and restart replaces its activity controller in
     * place.
     */
    private AppHost.Home home;

    @After
    public void close() {
        home.close();
    }

    @Test
    public void startShowsTheFeedAndTheBarAndRegistersAFreshInstallForPush() {
        home = AppHost.launch();
        // Two seconds let the device registration, the live-stream fetch and the feed load finish
        // before anything is asserted.
        AppHost.run(Duration.ofSeconds(2));
        HomeActivity activity = home.activity.get();
        // After start the main frame must hold the mix feed fragment.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof MixContentFragment);
        // The playback bar's title is built from the live stream the Backend serves.
        assertEquals("On Air The Breakfast Show by Lerato Khumalo",
            ((TextView) activity.findViewById(R.id.stream_title_text_view)).getText().toString());
        // the token that Play services issued, registered with the backend under a new id
        String token = settings().getPushToken();
        String registrationId = settings().getDeviceRegistrationId();
        assertNotNull(token);
        // The Backend must hold the same token under the stored registration id.
        assertEquals(token, home.backend.pushTokenOf(registrationId));
        List<String> calls = home.backend.calls();
        // containsAll ignores order and other calls; passing calls.toString() as the message
        // prints the whole log on failure.
        assertTrue(calls.toString(), calls.containsAll(List.of("POST /api/devices", "GET /api/livestreams", "GET /api/mix/feeds/feed-main")));
        // A fresh install has no stored id, so it makes no /valid check.
        assertTrue(calls.toString(), calls.stream().noneMatch(call -> call.endsWith("/valid")));
        // Signed out, nothing under /api/users is requested.
        assertEquals(Collections.emptyList(), userCalls());
        assertFalse(menu().findItem(R.id.menu_item_sign_out).isVisible());

        // A false connection status must show the socket status view.
        broadcast(new Intent(WebSocketService.ACTION_WEB_SOCKET_CONNECTION_STATUS)
            .putExtra(WebSocketService.EXTRA_WEB_SOCKET_CONNECTION_STATUS, false));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.web_socket_status_view).getVisibility());
        // The playback bar visibility broadcast with false must hide the playback container.
        broadcast(new Intent(Constants.ACTION_UPDATE_PLAYBACK_BAR_VISIBILITY).putExtra(Constants.EXTRA_SHOW_PLAYBACK_BAR, false));
        assertEquals(View.GONE, activity.findViewById(R.id.playback_container).getVisibility());

        // a second start only checks the device
        restart();
        // The whole device log after the restart: the first start's POST, then one validation of
        // the stored id and no second POST.
        assertEquals(List.of("POST /api/devices", "GET /api/devices/" + registrationId + "/valid"), deviceCalls());
    }

    @Test
    public void expiredTokenIsRefreshedAndTheUserFetchedAgainThenSignOut() {
        // The setup step stores a user whose access token the Backend treats as expired, plus its
        // refresh token, before the activity starts.
        home = AppHost.launch(backend -> signIn("thandi-expired", "thandi-refresh-old-session"));
        AppHost.run(Duration.ofSeconds(2));
        // the device's registration may meet the expired token too, and refresh it once more
        List<String> userCalls = userCalls();
        // The token refresh must be the second user call, straight after the first request made
        // with the expired token.
        assertEquals(userCalls.toString(), "POST /api/users/token", userCalls.get(1));
        // The user is fetched exactly twice in total.
        assertEquals(userCalls.toString(), 2, Collections.frequency(userCalls, "GET /api/users/me"));
        String registrationId = settings().getDeviceRegistrationId();
        // The stored access token must have been replaced by the refreshed one.
        assertNotEquals("thandi-expired", settings().getApplicationUser().accessToken);
        // No dialog is shown for this user after the refresh.
        assertNull(ShadowDialog.getLatestDialog());

        assertTrue(menu().findItem(R.id.menu_item_sign_out).isVisible());
        // Runs the sign-out item as a tap would; true means the menu handled it.
        assertTrue(menu().performIdentifierAction(R.id.menu_item_sign_out, 0));
        AppHost.run(Duration.ofMillis(200));
        assertNull(settings().getApplicationUser());
        assertFalse(menu().findItem(R.id.menu_item_sign_out).isVisible());
        // sign-out dropped the device: the next start registers it again
        List<String> deviceCalls = deviceCalls();
        // The last device call must delete the registration id that was stored before sign-out.
        assertEquals("DELETE /api/devices/" + registrationId, deviceCalls.get(deviceCalls.size() - 1));
        restart();
        // The list taken before the restart gives the index: exactly one device call is added, at
        // position deviceCalls.size(). For example, with 3 calls before, the fourth must be the
        // new POST.
        assertEquals(deviceCalls.size() + 1, deviceCalls().size());
        assertEquals("POST /api/devices", deviceCalls().get(deviceCalls.size()));
        // The new registration carries the stored push token.
        assertEquals(settings().getPushToken(), home.backend.pushTokenOf(settings().getDeviceRegistrationId()));
    }

    @Test
    public void blockedUserIsFetchedFiveTimesAtMostAndSignedOutWhenAnUpdateIsForbidden() {
        home = AppHost.launch(backend -> signIn("sipho-access", "sipho-refresh"));
        // Three seconds rather than two, so the repeated user fetches can all finish.
        AppHost.run(Duration.ofSeconds(3));
        // The user fetch is repeated exactly five times and then stops, with no toast shown.
        assertEquals(Collections.nCopies(5, "GET /api/users/me"), userCalls());
        assertNull(ShadowToast.getLatestToast());

        // Calls the presenter directly with a date of birth, as the date picker would.
        home.activity.get().homePresenter.updateCurrentUser("1988-09-30");
        AppHost.run(Duration.ofSeconds(1));
        // The sixth user call is the update; after it the stored user is gone and AppHelper
        // reports signed out.
        assertEquals("PUT /api/users/me", userCalls().get(5));
        assertNull(settings().getApplicationUser());
        assertFalse(AppHelper.getInstance().getUserSignedIn());
    }

    @Test
    public void nonCompliantUserIsAskedToAcceptThePoliciesWithTheDateOfBirth() {
        home = AppHost.launch(backend -> signIn("naledi-access", "naledi-refresh"));
        AppHost.run(Duration.ofSeconds(2));
        // The latest dialog must be the policy update one, identified by its title.
        Dialog policies = ShadowDialog.getLatestDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.policy_update_title),
            ((TextView) policies.findViewById(R.id.tc_dialog_title)).getText().toString());
        policies.findViewById(R.id.tc_dialog_button_accept).performClick();
        // Accepting the policies opens a date picker, which becomes the latest dialog.
        DatePickerDialog dateOfBirth = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months are zero-based; FEBRUARY is 1.
        dateOfBirth.updateDate(2001, Calendar.FEBRUARY, 17);
        dateOfBirth.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.run(Duration.ofSeconds(1));
        // Confirming the date sends the update as the second user call.
        assertEquals("PUT /api/users/me", userCalls().get(1));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.home_profile_updated), ShadowToast.getTextOfLatestToast());

        // Shows the policy dialog again; denying it this time must sign the user out.
        home.activity.get().updateTermsAndConditions();
        ShadowDialog.getLatestDialog().findViewById(R.id.tc_dialog_button_deny).performClick();
        AppHost.run(Duration.ofMillis(200));
        assertNull(settings().getApplicationUser());
    }

    private void restart() {
        // Pause, stop and destroy run in lifecycle order before setup builds the next activity
        // through create, start and resume.
        home.activity.pause().stop().destroy();
        home.activity = Robolectric.buildActivity(HomeActivity.class).setup();
        AppHost.run(Duration.ofSeconds(1));
    }

    private List<String> deviceCalls() {
        // The leading space matches the path right after the HTTP method, so "POST /api/devices"
        // and "DELETE /api/devices/id" both pass the filter.
        return home.backend.calls().stream().filter(call -> call.contains(" /api/devices")).collect(Collectors.toList());
    }

    private Menu menu() {
        // The menu belongs to the toolbar, so item visibility is read from there.
        return ((Toolbar) home.activity.get().findViewById(R.id.toolbar)).getMenu();
    }

    private static SettingsHelper settings() {
        // A new helper on each call, reading the application's stored preferences, so values the
        // app wrote are seen.
        return new SettingsHelper(RuntimeEnvironment.getApplication(), new Gson());
    }

    private static void signIn(String accessToken, String refreshToken) {
        ApplicationUser user = new ApplicationUser();
        user.accessToken = accessToken;
        user.refreshToken = refreshToken;
        // Written before launch, so the app starts signed in with these tokens.
        settings().setApplicationUser(user);
    }

    private List<String> userCalls() {
        // Filtered like deviceCalls, keeping the Backend's call order.
        return home.backend.calls().stream().filter(call -> call.contains(" /api/users")).collect(Collectors.toList());
    }

    private static void broadcast(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Runs the app for 100 ms, so the receivers act before the caller asserts.
        AppHost.run(Duration.ofMillis(100));
    }
}
