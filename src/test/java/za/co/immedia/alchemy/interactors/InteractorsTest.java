/*
 * Drives the device, account and home interactors over HTTP against a backend started for each
 * test and stopped after it. Each call hands its listener's outcome, a response or a Throwable, to
 * await, which spins the main looper until it arrives. Tests then assert on the type or fields of
 * that object. Sign-in state lives in SettingsHelper, which signIn writes directly, so tokens are
 * set without a login flow.
 */
package za.co.immedia.alchemy.interactors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.LockSupport;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit.client.Response;
import rx.subscriptions.CompositeSubscription;
import standin.Backend;
import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.exceptions.ForbiddenException;
import za.co.immedia.alchemy.exceptions.UnauthorizedException;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.interactors.listeners.CreateDeviceOnFinishedListener;
import za.co.immedia.alchemy.interactors.listeners.DeleteDeviceOnFinishedListener;
import za.co.immedia.alchemy.interactors.listeners.RefreshAccessTokenOnFinishedListener;
import za.co.immedia.alchemy.interactors.listeners.ValidateDeviceOnFinishedListener;
import za.co.immedia.alchemy.models.devices.DeviceIdResponse;
import za.co.immedia.alchemy.models.devices.DeviceValidResponse;
import za.co.immedia.alchemy.models.user.UserResponse;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.settings.listeners.OnFetchProfileListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnUpdateProfileListener;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.helperkit.model.ApplicationUser;

/**
 * The interactors against the backend stand-in, wired as AlchemyModule wires them.
 */
@RunWith(RobolectricTestRunner.class)
public class InteractorsTest {
    /**
     * Passed to the calls that take it, and cleared after each test so no pending call outlives
     * the backend.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private Backend backend;
    private SettingsHelper settings;
    private NetworkManager network;
    private UserAccountInteractor account;

    @Before
    public void startBackend() {
        // A new backend each test; stopBackend stops it again.
        backend = Backend.start();
        AlchemyModule module = new AlchemyModule(App.getInstance());
        // Built in the order the providers need: settings first, then network from settings, then
        // account from both.
        settings = module.provideSettingsHelper(module.provideGson());
        network = module.provideNetworkManager(settings, module.provideGson());
        account = module.provideUserAccountInteractor(settings, network);
    }

    @After
    public void stopBackend() {
        // Subscriptions are cleared before the backend stops.
        subscriptions.clear();
        backend.stop();
    }

    @Test
    public void deviceIsAddedValidatedAndDeleted() {
        DeviceInteractorImpl devices = new DeviceInteractorImpl(subscriptions, network);
        // The cast assumes success; an error delivered instead throws ClassCastException and fails
        // the test.
        String id = ((DeviceIdResponse) await(done -> devices.addDevice("push-1", new CreateDeviceOnFinishedListener() {
            public void onSuccess(DeviceIdResponse response) { done.accept(response); }
            public void onError(Throwable throwable) { done.accept(throwable); }
        }))).registrationId;
        // The device is valid right after it is added and invalid after the 204 delete.
        assertTrue(isValid(devices, id));
        assertEquals(204, ((Response) await(done -> devices.deleteDevice(id, new DeleteDeviceOnFinishedListener() {
            public void onSuccess(Response response) { done.accept(response); }
            public void onError(Throwable throwable) { done.accept(throwable); }
        }))).getStatus());
        assertFalse(isValid(devices, id));
    }

    @Test
    public void currentUserIsFetched() {
        signIn("thandi-access", "thandi-refresh");
        // A valid token yields a UserResponse, here one whose isCompliant flag is set.
        assertTrue(((UserResponse) fetchCurrentUser()).isCompliant);
    }

    @Test
    public void expiredTokenIsRefreshedAndTheCallRetried() {
        signIn("thandi-expired", "thandi-refresh-old-session");
        // With the expired token the fetch yields UnauthorizedException rather than a user.
        assertTrue(fetchCurrentUser() instanceof UnauthorizedException);
        assertEquals("refreshed", refresh());
        // The refresh has stored a new access token in place of the expired one, and the second
        // fetch succeeds with it.
        assertNotEquals("thandi-expired", account.getAccessToken());
        assertTrue(fetchCurrentUser() instanceof UserResponse);
    }

    @Test
    public void signOutForgetsUserAndDeviceSoRefreshFails() {
        signIn("thandi-access", "thandi-refresh");
        // A device id and a push token are both set, so the test can show which of them sign-out
        // clears.
        account.updateDeviceRegistrationId("device-1");
        settings.setPushToken("push-1");
        account.signOut();
        assertFalse(account.isUserSignedIn());
        assertNull(account.getDeviceRegistrationId());
        // The push token survives sign-out, while the user and the device id do not.
        assertEquals("push-1", account.getPushToken());
        // After sign-out, a refresh fails as unauthorized.
        assertTrue(refresh() instanceof UnauthorizedException);
    }

    @Test
    public void blockedUserIsForbidden() {
        signIn("sipho-access", "sipho-refresh");
        // This account's profile update is answered with ForbiddenException.
        assertTrue(await(done -> new HomeInteractorImpl(network).updateCurrentUser(subscriptions, "1990-01-01", new OnUpdateProfileListener() {
            public void onSuccess(UserResponse response) { done.accept(response); }
            public void onError(Throwable throwable) { done.accept(throwable); }
        })) instanceof ForbiddenException);
    }

    private void signIn(String accessToken, String refreshToken) {
        // Only the two tokens are set; the rest of the user keeps its defaults.
        ApplicationUser user = new ApplicationUser();
        user.accessToken = accessToken;
        user.refreshToken = refreshToken;
        settings.setApplicationUser(user);
    }

    private Object fetchCurrentUser() {
        return await(done -> new HomeInteractorImpl(network).fetchCurrentUser(subscriptions, null, new OnFetchProfileListener() {
            public void onSuccess(UserResponse response) { done.accept(response); }
            public void onError(Throwable throwable) { done.accept(throwable); }
        }));
    }

    private Object refresh() {
        return await(done -> account.refreshAccessToken(subscriptions, new RefreshAccessTokenOnFinishedListener() {
            // onSuccess carries no value, so the string "refreshed" is what await receives and
            // what the test compares.
            public void onSuccess() { done.accept("refreshed"); }
            public void onError(Throwable throwable) { done.accept(throwable); }
        }));
    }

    private boolean isValid(DeviceInteractorImpl devices, String id) {
        return ((DeviceValidResponse) await(done -> devices.validateDevice(id, new ValidateDeviceOnFinishedListener() {
            public void onSuccess(DeviceValidResponse response) { done.accept(response); }
            public void onError(Throwable throwable) { done.accept(throwable); }
        }))).valid;
    }

    /**
     * Makes a call and runs the main looper until its listener hands over a result.
     */
    private static Object await(Consumer<Consumer<Object>> call) {
        // Null means no result yet, so a listener that passed null would look like a timeout.
        AtomicReference<Object> result = new AtomicReference<>();
        // The listener may run on another thread; the AtomicReference makes its write visible to
        // this loop.
        call.accept(result::set);
        long end = System.currentTimeMillis() + 10_000;
        // Waits up to 10 seconds of wall time, then returns null instead of throwing, so the
        // caller's cast or assert fails.
        while (result.get() == null && System.currentTimeMillis() < end) {
            // Running the queued main-thread work delivers callbacks posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            // A 5 ms pause lets the network threads progress between passes.
            LockSupport.parkNanos(5_000_000);
        }
        return result.get();
    }
}
