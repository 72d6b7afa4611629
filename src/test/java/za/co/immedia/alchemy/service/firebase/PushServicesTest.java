/*
 * Calls AlchemyFirebaseMessagingService's callbacks directly, as Firebase would, and checks what
 * they leave in Robolectric's shadows: posted notifications, broadcast intents and started
 * services. setUp starts a Backend, creates the messaging service and builds a fake launcher. This
 * adds a MAIN/LAUNCHER entry for the app and a receiver in another package for the badge-count
 * action, so badge broadcasts have a target. In the token case, onNewToken leads into
 * AlchemyUpdatePushTokenService, which the test starts from the intent the shadow application
 * recorded. The test then waits on its real calls to the Backend by idling the main looper.
 */
package za.co.immedia.alchemy.service.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowService;

import standin.Backend;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

/**
 * The messaging service as FCM calls it: notifications, the launcher badge and a new token, which
 * AlchemyUpdatePushTokenService takes to the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PushServicesTest {
    /**
     * Action of the launcher badge broadcast; the fake home screen in setUp registers for it, and
     * badge() searches all broadcasts for it.
     */
    private static final String BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    private final Application app = RuntimeEnvironment.getApplication();
    private AlchemyFirebaseMessagingService messaging;
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // Only created; onMessageReceived and onNewToken are then called on this instance directly
        // instead of through intents.
        messaging = Robolectric.buildService(AlchemyFirebaseMessagingService.class).create().get();
        // a launcher: the app's launch entry and a home screen that takes badge counts
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        // The class name is only registered with the package manager, giving the package a
        // MAIN/LAUNCHER activity that badge code can find.
        ComponentName entry = new ComponentName(app, "Launch");
        packages.addActivityIfNotPresent(entry);
        IntentFilter launch = new IntentFilter(Intent.ACTION_MAIN);
        launch.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(entry, launch);
        // A receiver in a different package that declares the badge action, standing for a home
        // screen that accepts badge counts.
        ComponentName home = new ComponentName("home.screen", "home.screen.Badges");
        packages.addReceiverIfNotPresent(home);
        packages.addIntentFilterForReceiver(home, new IntentFilter(BADGE_COUNT_UPDATE));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void dataMessageIsNotifiedAndSetsThenClearsTheBadge() {
        // Checks that the manifest routes the messaging event, within the app's own package, to
        // this service.
        assertEquals(AlchemyFirebaseMessagingService.class.getName(), app.getPackageManager().resolveService(
            new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0).serviceInfo.name);
        // FCM's messages reach the app through Firebase's receiver
        assertEquals("com.google.firebase.iid.FirebaseInstanceIdReceiver", app.getPackageManager().queryBroadcastReceivers(
            new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName()).putExtra("title", "Studio"), 0)
            .get(0).activityInfo.name);
        // Data are given as alternating keys and values; unreadCount 4 should become the badge and
        // payload the data extra of the opening intent.
        messaging.onMessageReceived(message("title", "Studio", "message", "You're on air", "unreadCount", "4", "payload", "{\"id\":7}"));
        Notification notification = notifications().get(0);
        assertEquals("Studio", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("You're on air", notification.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent returns the intent the PendingIntent was made from, so the extras for
        // opening the notification can be read back.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertTrue(open.getBooleanExtra(AlchemyFirebaseMessagingService.EXTRA_FROM_PUSH_NOTIFICATION, false));
        assertEquals("{\"id\":7}", open.getStringExtra(AlchemyFirebaseMessagingService.EXTRA_PUSH_MESSAGE_DATA));
        assertEquals(4, badge());
        // A later unreadCount of 0 replaces the 4; badge() reports the last count sent, so this
        // shows the badge is cleared rather than left at 4.
        messaging.onMessageReceived(message("title", "Studio", "unreadCount", "0"));
        assertEquals(0, badge());
    }

    @Test
    public void reportMessageLeavesTheBadgeAndEmptyMessagePostsNothing() {
        // A message with no data at all must post no notification.
        messaging.onMessageReceived(message());
        assertTrue(notifications().isEmpty());
        // The uri key marks a report; its unreadCount of 3 is never sent as a badge, as badge()
        // still returning -1 shows.
        messaging.onMessageReceived(message("uri", "alchemy://report/7", "title", "Report", "message", "Reviewed", "unreadCount", "3"));
        Intent open = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        // For a report, the data arrive on the opening intent under the data-object extra, and
        // that text includes the uri.
        assertTrue(open.getStringExtra(AlchemyFirebaseMessagingService.EXTRA_PUSH_MESSAGE_DATA_OBJECT).contains("alchemy://report/7"));
        assertEquals(-1, badge());
    }

    @Test
    public void newTokenUpdatesTheRegisteredDeviceAndNothingWithoutOne() {
        // Builds the app's own objects from its DI module, so addDevice and the settings use the
        // same wiring as the app.
        AlchemyModule module = new AlchemyModule(app);
        SettingsHelper settings = module.provideSettingsHelper(module.provideGson());
        AtomicReference<String> device = new AtomicReference<>();
        // Registers a device with an old token; the registration id comes back asynchronously
        // through the subscription.
        module.provideNetworkManager(settings, module.provideGson()).addDevice("push-old")
            .subscribe(response -> device.set(response.registrationId));
        // Waits up to ten seconds; await does not fail on timeout, so device.get() would then be
        // null in the lines below.
        await(() -> device.get() != null);
        // No registration id is stored yet, so the token service must stop itself without updating
        // anything.
        ShadowService withoutDevice = startTokenService("push-new");
        assertTrue(withoutDevice.isStoppedBySelf());

        // Storing the id gives the second start a device to update.
        settings.setDeviceRegistrationId(device.get());
        // Waits until the service stops itself, which is expected to follow the update call,
        // before the Backend is asked for the token.
        await(startTokenService("push-new")::isStoppedBySelf);
        assertEquals("push-new", backend.pushTokenOf(device.get()));
        assertEquals(device.get(), settings.getDeviceRegistrationId());

        // a sticky restart after the process was killed brings no intent
        AlchemyUpdatePushTokenService restarted = Robolectric.buildService(AlchemyUpdatePushTokenService.class).create().get();
        // A null intent, as a sticky restart delivers, must also end in stopSelf.
        restarted.onStartCommand(null, 0, 1);
        assertTrue(shadowOf(restarted).isStoppedBySelf());
    }

    private ShadowService startTokenService(String token) {
        // onNewToken is expected to start the token service; the shadow application records the
        // start instead of running it.
        messaging.onNewToken(token);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(token, started.getStringExtra(AlchemyUpdatePushTokenService.EXTRA_PUSH_TOKEN));
        // Builds the service from the recorded intent and runs onStartCommand with start id 1; the
        // shadow is returned so callers can check isStoppedBySelf.
        return shadowOf(Robolectric.buildService(AlchemyUpdatePushTokenService.class, started).create().startCommand(0, 1).get());
    }

    /**
     * Polls every 20 ms for up to ten seconds and returns quietly on timeout, leaving any failure
     * to the caller's assertions.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(20_000_000);
        }
    }

    private static RemoteMessage message(String... data) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("alchemy@fcm.googleapis.com");
        // Keys and values alternate: message("title", "Studio") adds title=Studio; an odd count
        // would throw ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < data.length; i += 2)
            message.addData(data[i], data[i + 1]);
        return message.build();
    }

    private List<Notification> notifications() {
        // Every notification posted during the test, in posting order, so get(0) is the first.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** The count last sent to the home screen, or -1 for none. */
    private int badge() {
        // -1 means no badge broadcast was sent; a badge broadcast without the badge_count extra
        // gives -2, which keeps the two cases apart.
        int count = -1;
        // Scans every broadcast of the test and keeps the last count; for example 4 and then 0
        // gives 0.
        for (Intent intent : shadowOf(app).getBroadcastIntents())
            if (BADGE_COUNT_UPDATE.equals(intent.getAction()))
                count = intent.getIntExtra("badge_count", -2);
        return count;
    }
}
