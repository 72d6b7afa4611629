/*
 * Drives WebSocketService under Robolectric against a locally started Backend and watches it only
 * through the broadcasts it sends. A receiver registered before each test adds every
 * connection-status, live-stream and chat intent to one shared list. It also records the
 * unread-chat preference at the moment a chat broadcast lands. Each test calls connect first,
 * which builds the service and waits for a true connection status. Broadcasts reach the list only
 * while await idles the main looper. After every test the service is destroyed and the Backend is
 * stopped.
 */
package za.co.immedia.alchemy.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static za.co.immedia.alchemy.service.WebSocketService.*;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import standin.Backend;
import za.co.immedia.alchemy.factory.GsonFactory;
import za.co.immedia.alchemy.models.websocket.livestreamresponse.MultiStreamResponse;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.helperkit.constant.Constants;
import za.co.immedia.helperkit.model.ApplicationUser;
import za.co.immedia.helperkit.utils.Settings;

/**
 * WebSocketService against the backend stand-in's socket; its broadcasts are caught as the app's
 * receivers catch them.
 */
@RunWith(RobolectricTestRunner.class)
public class WebSocketServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Settings settings = new Settings(app);
    /**
     * Holds intents in arrival order for the whole test; await and networkChangesTo take an index
     * into it so that only intents after that point count.
     */
    private final List<Intent> received = new ArrayList<>();
    /**
     * Read inside the receiver rather than later, so the assertion sees the unread counts as they
     * stood when the chat broadcast was delivered; this shows they were written before
     * broadcasting.
     */
    private String unreadAtChatBroadcast;
    private Backend backend;
    private ServiceController<WebSocketService> service;

    @Before
    public void listen() {
        // Started before the service exists, so the socket has a server to reach when connect
        // creates the service.
        backend = Backend.start();
        IntentFilter filter = new IntentFilter(ACTION_WEB_SOCKET_CONNECTION_STATUS);
        filter.addAction(ACTION_LIVE_STREAM_RECEIVED);
        filter.addAction(ACTION_CHAT_MESSAGE_RECEIVED);
        // Registered on the application context, so it lasts the whole test; its onReceive runs
        // only when the main looper is idled.
        ContextCompat.registerReceiver(app, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (ACTION_CHAT_MESSAGE_RECEIVED.equals(intent.getAction()))
                    unreadAtChatBroadcast = settings.getString(Constants.PREFERENCES_HAVE_UNREAD_CHAT_MESSAGES);
                received.add(intent);
            }
        }, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @After
    public void stop() {
        // service is set only by connect, which every test calls first; a test that skipped
        // connect would throw a NullPointerException here.
        service.destroy();
        backend.stop();
    }

    @Test
    public void signedInSocketBroadcastsLiveStreamsAndChatAfterCountingIt() {
        ApplicationUser user = new ApplicationUser();
        user.accessToken = "thandi-access";
        // A stored user with an access token makes the service sign in on its socket; the chat
        // half of this test depends on that.
        new SettingsHelper(app, GsonFactory.getInstance()).setApplicationUser(user);
        connect();
        // Set after connecting; the first station's first stream in the live-stream broadcast
        // below is expected to carry this title.
        backend.setNowPlaying("alchemy-fm", "Night Drive", "Zola");
        List<MultiStreamResponse> stations = GsonFactory.getInstance().fromJson(
            await(ACTION_LIVE_STREAM_RECEIVED, 0, () -> { }).getStringExtra(EXTRA_LIVE_STREAM_RESPONSE),
            new TypeToken<List<MultiStreamResponse>>() { }.getType());
        assertEquals("Night Drive", stations.get(0).getLiveStreamResponseList().get(0).getMetadata().getTitle());
        // chat goes to signed-in sockets only: post until the access-token frame has been taken
        Intent chat = await(ACTION_CHAT_MESSAGE_RECEIVED, 0, () -> backend.postChatMessage("g1", "hello"));
        assertTrue(chat.getStringExtra(EXTRA_CHAT_MESSAGE_RESPONSE).contains("\"groupId\":\"g1\""));
        assertEquals(app.getPackageName(), chat.getPackage());
        // Gson reads JSON numbers in an untyped Map as Double, hence the Map<String, Double>; the
        // count for group g1 must be at least 1.
        Map<String, Double> unread = GsonFactory.getInstance().fromJson(unreadAtChatBroadcast, Map.class);
        assertTrue(unread.get("g1") >= 1);
        assertEquals("true", settings.getString(Constants.PREFERENCES_HAVE_UNREAD_CHAT_MESSAGES_INDICATOR));
    }

    @Test
    public void signedOutSocketSendsNoTokenSoGetsNoChat() {
        connect();
        // The chat is posted before the now-playing update, so once the live-stream broadcast has
        // been seen, any chat broadcast for it would be expected to have come too.
        backend.postChatMessage("g1", "hello");
        backend.setNowPlaying("alchemy-fm", "Night Drive", "Zola");
        await(ACTION_LIVE_STREAM_RECEIVED, 0, () -> { });
        assertTrue(received.stream().noneMatch(i -> ACTION_CHAT_MESSAGE_RECEIVED.equals(i.getAction())));
        // Null shows the unread-count preference was never written for a signed-out socket.
        assertNull(settings.getString(Constants.PREFERENCES_HAVE_UNREAD_CHAT_MESSAGES));
    }

    @Test
    public void networkLossDisconnectsAndItsReturnReconnects() throws ReflectiveOperationException {
        connect();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Going offline must bring a false status; networkChangesTo defaults to true for a null
        // network, so a status without the extra fails here.
        assertFalse(networkChangesTo(connectivity, null));
        // Restoring the network that was active at the start must bring a true status.
        assertTrue(networkChangesTo(connectivity, online));
        // with no socket, as when its creation failed, the network's return makes one and connects it
        java.lang.reflect.Field socket = WebSocketService.class.getDeclaredField("mWebSocket");
        socket.setAccessible(true);
        socket.set(service.get(), null);
        assertTrue(networkChangesTo(connectivity, online));
    }

    private void connect() {
        // create runs onCreate, which is expected to open the socket; the controller is kept so
        // that stop can destroy the service.
        service = Robolectric.buildService(WebSocketService.class).create();
        // The default of false means a status broadcast without the extra fails connect.
        assertTrue(await(ACTION_WEB_SOCKET_CONNECTION_STATUS, 0, () -> { })
            .getBooleanExtra(EXTRA_WEB_SOCKET_CONNECTION_STATUS, false));
    }

    /** The connection status broadcast after the network changes. */
    private boolean networkChangesTo(ConnectivityManager connectivity, NetworkInfo network) {
        // Taken before the change, so only status broadcasts sent in answer to it are considered.
        int from = received.size();
        // The shadow replaces the active network; null means there is no network at all.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The connectivity action is broadcast explicitly so that the service's receiver sees the
        // change.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        return await(ACTION_WEB_SOCKET_CONNECTION_STATUS, from, () -> { })
            .getBooleanExtra(EXTRA_WEB_SOCKET_CONNECTION_STATUS, network == null);
    }

    /** Runs the main looper, and each round the given step, until a broadcast arrives after `from`. */
    private Intent await(String action, int from, Runnable step) {
        // Ten seconds of wall-clock time, because the socket is served on real threads outside the
        // looper.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Runs before idling, so a step such as posting a chat repeats every round until the
            // matching broadcast appears, for example until the server has taken the access-token
            // frame.
            step.run();
            // Delivers queued broadcasts to the receiver; without it nothing is added to received.
            shadowOf(Looper.getMainLooper()).idle();
            // The sublist from `from` to the current size covers only newer intents; with from at
            // 0 the first matching intent of the whole test is returned.
            for (Intent intent : received.subList(from, received.size()))
                if (action.equals(intent.getAction()))
                    return intent;
            // Sleeps 50 ms between rounds, about 200 rounds before the timeout.
            LockSupport.parkNanos(50_000_000);
        }
        // Reached only after ten seconds with no matching action; the message names the missing
        // action.
        throw new AssertionError("no " + action);
    }
}
