/*
 * Walks LoginActivity's sign-up screens under Robolectric, against a Backend started before each
 * test and stopped after it. open types +27 and a number and taps next, which is expected to put
 * AgreementFragment in the login container. continueWith sets the age and terms switches and taps
 * continue. After that the register button calls the Backend. Results are read after idling the
 * main looper: dialog text, the fragment in the agreement's child container, stored settings and
 * the next started activity. NoEulaLoginActivity runs the same flow with the EULA-and-age flag
 * forced to false, so both settings of that resource are covered by one app build.
 */
package za.co.immedia.alchemy.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Backend;
import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.databinding.FragmentAgreementsBinding;
import za.co.immedia.alchemy.factory.GsonFactory;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.ui.register.RegisterFragment;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.helperkit.model.ApplicationUser;

/**
 * Sign-up as a user goes through it: number, agreements, registration against the backend
 * stand-in, home.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    private Backend backend;

    @Before
    public void startBackend() {
        backend = Backend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void numberShowsAgreementsWhoseContinueChecksAgeThenTerms() {
        LoginActivity activity = open(LoginActivity.class, "821234567");
        AgreementFragment agreements = agreements(activity);
        // The skip button must be visible while the agreements are shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.skip_button).getVisibility());

        // The order of checks: with neither switch on the age alert comes first, with only age on
        // the terms alert follows, and with both on the register screen appears.
        continueWith(activity, false, false);
        // dialogMessage reads the latest dialog, so each assertion checks the alert raised by the
        // continue just before it.
        assertEquals(activity.getString(R.string.alert_age_restriction), dialogMessage());
        continueWith(activity, true, false);
        assertEquals(activity.getString(R.string.alert_terms_and_conditions), dialogMessage());
        continueWith(activity, true, true);
        // With both switches on, a fragment is placed in the agreement's child container;
        // requireView throws if it has no view yet.
        View register = agreements.getChildFragmentManager().findFragmentById(R.id.base_settings_container).requireView();
        // Its view must sit directly in that container, found through the binding.
        assertSame(FragmentAgreementsBinding.bind(agreements.requireView()).baseSettingsContainer, register.getParent());
        // The register screen shows the country code and the number, joined by a space.
        assertEquals("+27 821234567", ((TextView) register.findViewById(R.id.register_number_text_view)).getText().toString());
    }

    @Test
    public void registeringStoresAUserTheStandInAcceptsAndGoesHome() throws Exception {
        LoginActivity activity = open(LoginActivity.class, "821234567");
        continueWith(activity, true, true);
        activity.findViewById(R.id.register_button).performClick();
        // Registration finishes after real network calls, so the looper runs until an activity
        // start is recorded.
        runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // getNextStartedActivity removes the intent that peek only looked at.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Exactly NEW_TASK with CLEAR_TASK, so home starts a new task and clears the task that
        // held login.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        ApplicationUser user = settings().getApplicationUser();
        assertNotNull(user.refreshToken);
        // Checks the stored access token against the Backend directly over HTTP, outside the app;
        // a 200 shows the Backend accepted it.
        HttpURLConnection me = (HttpURLConnection) new URL("http://localhost:8089/api/users/me").openConnection();
        me.setRequestProperty("Authorization", "Bearer " + user.accessToken);
        assertEquals(200, me.getResponseCode());
    }

    @Test
    public void failedRegistrationShowsTheErrorAndStoresNoUser() {
        // An empty number is expected to make the Backend reject the registration, and the 400
        // status then appears in the dialog.
        LoginActivity activity = open(LoginActivity.class, "");
        continueWith(activity, true, true);
        activity.findViewById(R.id.register_button).performClick();
        // runUntil returns quietly on timeout; if no dialog came, dialogMessage below would throw.
        runUntil(() -> ShadowDialog.getLatestDialog() != null);

        assertTrue(dialogMessage().contains("400"));
        // The register button is enabled again, so the user can retry.
        assertTrue(activity.findViewById(R.id.register_button).isEnabled());
        assertNull(settings().getApplicationUser());
        // No activity has been started after the failure.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void linksLaunchTheirUrlsAndSkipGoesHomeUnsigned() {
        LoginActivity activity = open(LoginActivity.class, "821234567");
        FragmentAgreementsBinding binding = FragmentAgreementsBinding.bind(agreements(activity).requireView());
        // Each link must open its URL with ACTION_VIEW; assertLaunches uses up one started
        // activity per link, in this order.
        assertLaunches(activity, binding.eulaTextView, R.string.eula_url);
        assertLaunches(activity, binding.termsTextView, R.string.terms_and_conditions_url);
        assertLaunches(activity, binding.privacyTextView, R.string.privacy_policy_url);

        // Skip starts home without storing any user.
        activity.findViewById(R.id.skip_button).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertNull(settings().getApplicationUser());
    }

    @Test
    public void withoutEulaAndAgeRestrictionOnlyTheTermsSwitchIsChecked() {
        LoginActivity activity = open(NoEulaLoginActivity.class, "821234567");
        AgreementFragment agreements = agreements(activity);
        FragmentAgreementsBinding binding = FragmentAgreementsBinding.bind(agreements.requireView());
        // With the flag off, the EULA text and the age layout are both hidden.
        assertEquals(View.GONE, binding.eulaTextView.getVisibility());
        assertEquals(View.GONE, binding.agePermissionLayout.getVisibility());

        // The age switch is ignored, so with nothing checked the terms alert is the first one
        // shown.
        continueWith(activity, false, false);
        assertEquals(activity.getString(R.string.alert_terms_and_conditions), dialogMessage());
        // With only the terms switch on, continue reaches RegisterFragment.
        continueWith(activity, false, true);
        assertTrue(agreements.getChildFragmentManager().findFragmentById(R.id.base_settings_container) instanceof RegisterFragment);
    }

    /**
     * A tenant whose has_eula_and_age_restriction is false.
     */
    public static class NoEulaLoginActivity extends LoginActivity {
        /**
         * Created once and reused, so every lookup in the activity sees the same overridden
         * resources.
         */
        private Resources resources;

        @Override
        public Resources getResources() {
            if (resources == null) {
                Resources base = super.getResources();
                // Built on the base's assets, display metrics and configuration, so every other
                // resource resolves as before.
                resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public boolean getBoolean(int id) {
                        // has_eula_and_age_restriction always reads false; any other boolean comes
                        // from the base resources.
                        return id != R.bool.has_eula_and_age_restriction && super.getBoolean(id);
                    }
                };
            }
            return resources;
        }
    }

    private static LoginActivity open(Class<? extends LoginActivity> type, String cellNumber) {
        // setup runs create, start and resume, so the login views exist before they are filled in.
        LoginActivity activity = Robolectric.buildActivity(type).setup().get();
        ((EditText) activity.findViewById(R.id.country_code_edit_text)).setText("+27");
        ((EditText) activity.findViewById(R.id.cell_number_edit_text)).setText(cellNumber);
        activity.findViewById(R.id.next_button).performClick();
        // Idles so the fragment change started by next completes before agreements() looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static AgreementFragment agreements(LoginActivity activity) {
        // The cast throws ClassCastException if anything else is in the login container, for
        // example when next did not move on.
        return (AgreementFragment) activity.getSupportFragmentManager().findFragmentById(R.id.login_container);
    }

    private static void continueWith(LoginActivity activity, boolean age, boolean terms) {
        FragmentAgreementsBinding binding = FragmentAgreementsBinding.bind(agreements(activity).requireView());
        binding.agePermissionSwitch.setChecked(age);
        // eulaSwitch is the switch behind continueWith's terms argument.
        binding.eulaSwitch.setChecked(terms);
        binding.continueButton.performClick();
        // Idles so the alert or the new fragment exists before the caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertLaunches(LoginActivity activity, View link, int url) {
        link.performClick();
        // getNextStartedActivity removes the intent, so calls made one after another each check
        // their own link.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(url), intent.getDataString());
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Reads the standard android.R.id.message view of the latest dialog; it throws if no
        // dialog has been shown.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static SettingsHelper settings() {
        // App.getInstance() is the running application, so this reads the same preferences the app
        // wrote.
        return new SettingsHelper(App.getInstance(), GsonFactory.getInstance());
    }

    /**
     * Polls every 5 ms for up to ten seconds and returns quietly on timeout, leaving any failure
     * to the assertions that follow.
     */
    private static void runUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(5_000_000);
        }
    }
}
