/*
 * Drives the home screen's player bar (PlaybackFragment) against the backend that AppHost
 * launches, with AppHost.run and Robolectric's main looper moving time on. Every test calls launch
 * first, which sets home and bar, and close shuts the app after each test. Assertions read state
 * from several shared places: RewindMediaPlayerJ's single ExoPlayer for what plays (null once
 * stopped), App Center's on-disk log store for analytics events, the backend's call log for
 * station fetches, and Robolectric shadows for toasts, broadcasts, notifications and the audio
 * focus request.
 */
package za.co.immedia.alchemy.ui.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.microsoft.appcenter.AppCenter;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.AppHost;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.analytics.AnalyticsTracker;
import za.co.immedia.alchemy.rewind.RewindMediaPlayerJ;
import za.co.immedia.alchemy.service.WebSocketService;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.helperkit.constant.Constants;

/**
 * The player bar in HomeActivity against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackFragmentTest {
    /**
     * The stream URI the default station must play; assertPlaying compares it with the player's
     * current media item.
     */
    private static final String ALCHEMY_FM = "http://localhost:8089/streams/alchemy-fm.mp3";
    /**
     * Set by launch and shut by close; its backend is also read by fetches and changed by the
     * tests.
     */
    private AppHost.Home home;
    /**
     * The bar fragment, looked up by PlaybackFragment.TAG once the app has run for a second.
     */
    private PlaybackFragment bar;

    /**
     * Runs after every test; it relies on the test having called launch, which sets home.
     */
    @After
    public void close() {
        home.close();
    }

    @Test
    public void playStartsTheStationAndStopsOnFocusLossOrStop() throws Exception {
        // An empty set-up leaves the backend with only its default station.
        launch(backend -> {
        });
        // On launch the title reads "On Air", then the show, then "by" and the host, taken from
        // the backend's now-playing data for the default station.
        assertEquals("On Air The Breakfast Show by Lerato Khumalo", text(R.id.stream_title_text_view));
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be put back after the offline check.
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, play must show the connectivity toast and never create a player.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        clickPlay();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_connectivity_error), ShadowToast.getTextOfLatestToast());
        assertNull(RewindMediaPlayerJ.getInstance().getExoPlayer());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The event count before this play, so only the events this play stores are checked.
        int stored = events().size();
        clickPlay();
        assertPlaying(ALCHEMY_FM);
        // The play button's drawable is an AnimationDrawable that runs only while the stream
        // plays.
        assertTrue(((AnimationDrawable) ((ImageView) bar.getView().findViewById(R.id.playback_button)).getDrawable()).isRunning());
        // Starting playback also sends the ACTION_PLAYBACK_STARTED broadcast.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
            .anyMatch(intent -> Constants.ACTION_PLAYBACK_STARTED.equals(intent.getAction())));
        // the listening events, in App Center's own store
        for (int i = 0; i < 50 && events().size() < stored + 2; i++) {
            // App Center stores events off the main thread, so this waits up to 50 × 100 ms = 5 s
            // for two new ones.
            AppHost.run(Duration.ofMillis(100));
        }
        List<String> events = events();
        // Drops every event stored before this play.
        events = events.subList(stored, events.size());
        // events() writes each entry as "name url"; the live start event has no url property, so
        // its url part is "null".
        assertTrue(events.toString(), events.contains(AnalyticsTracker.EVENT_AUDIO_LIVE_START + " null"));
        // The media tracking event's url is the stream URL with a deviceid query parameter added.
        assertTrue(events.toString(), events.stream().anyMatch(event -> event.startsWith(
            AnalyticsTracker.EVENT_MEDIA_TRACKING + " " + ALCHEMY_FM + "?deviceid=")));

        // The listener comes from the focus request that play made.
        AudioManager.OnAudioFocusChangeListener focus = focus();
        // A permanent loss stops the stream and releases the player, so getExoPlayer returns null.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        AppHost.run(Duration.ofMillis(500));
        assertNull(RewindMediaPlayerJ.getInstance().getExoPlayer());
        // A gain after that loss restarts the same station.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertPlaying(ALCHEMY_FM);

        // the notification's Stop stops the stream and the bar
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.NOTIFICATION_SERVICE);
        String stop = RuntimeEnvironment.getApplication().getString(R.string.playback_stop);
        // Takes the first notification, finds the action titled with the playback_stop string and
        // sends its PendingIntent, as a tap on Stop would.
        Arrays.stream(shadowOf(notifications).getAllNotifications().get(0).actions)
            .filter(action -> stop.contentEquals(action.title)).findFirst().get().actionIntent.send();
        AppHost.run(Duration.ofMillis(500));
        assertNull(RewindMediaPlayerJ.getInstance().getExoPlayer());
        assertFalse(bar.isPlaying());
        // a stream the user stopped stays stopped through a short focus loss
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        AppHost.run(Duration.ofMillis(500));
        assertNull(RewindMediaPlayerJ.getInstance().getExoPlayer());

        // The play button toggles: the first click starts the station, the second stops it and
        // releases the player.
        clickPlay();
        assertPlaying(ALCHEMY_FM);
        clickPlay();
        assertNull(RewindMediaPlayerJ.getInstance().getExoPlayer());
        assertFalse(bar.isPlaying());
    }

    @Test
    public void stationSheetListsTheStationsAndPlaysTheChosenOne() throws Exception {
        // The set-up adds a second station, so the sheet lists two.
        launch(backend -> backend.addStation("jazz-fm", "Late Night Jazz", "Sizwe Nkosi"));
        RecyclerView stations = bar.getView().findViewById(R.id.recycler_view);
        assertEquals(2, stations.getAdapter().getItemCount());
        // Rows show the show and host without the "On Air" prefix.
        assertEquals("Late Night Jazz by Sizwe Nkosi", ((TextView) row(stations, 1)).getText().toString());
        // Row 0, the default station, is selected before any choice.
        assertTrue(row(stations, 0).isSelected());

        clickPlay();
        assertPlaying(ALCHEMY_FM);
        // Counts taken before the switch, so the switch's own effect on scrub listeners and
        // fetches can be measured.
        int scrubListeners = scrubListeners();
        int fetched = fetches();
        // Tapping a row saves its id through SettingsHelper and restarts playback on that
        // station's stream.
        row(stations, 1).performClick();
        AppHost.run(Duration.ofMillis(500));
        assertEquals("jazz-fm", new SettingsHelper(RuntimeEnvironment.getApplication(), new Gson()).getSavedStreamId());
        assertPlaying("http://localhost:8089/streams/jazz-fm.mp3");
        // the second start gives the time bar no second scrub listener, so a scrub restarts once
        assertEquals(scrubListeners, scrubListeners());
        assertTrue(row(stations, 1).isSelected());
        assertFalse(row(stations, 0).isSelected());
        // The selected row's background is the primary colour.
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.colorPrimary),
            ((ColorDrawable) row(stations, 1).getBackground()).getColor());

        // the chosen station stays on the bar through the poll that the choice started and the
        // WebSocket's updates, and is what a focus gain or the play button restarts
        assertEquals(fetched + 1, fetches());
        assertEquals("On Air Late Night Jazz by Sizwe Nkosi", text(R.id.stream_title_text_view));
        // The backend pushes the change over the WebSocket; await runs the app up to 5 s until the
        // title shows it.
        home.backend.setNowPlaying("jazz-fm", "Jazz Hour", "Sizwe Nkosi");
        await(() -> text(R.id.stream_title_text_view).contains("Jazz Hour"));
        assertEquals("On Air Jazz Hour by Sizwe Nkosi", text(R.id.stream_title_text_view));
        AudioManager.OnAudioFocusChangeListener focus = focus();
        // A transient loss stops the stream; the gain must restart the chosen station, not the
        // default.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        AppHost.run(Duration.ofMillis(500));
        assertNull(RewindMediaPlayerJ.getInstance().getExoPlayer());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertPlaying("http://localhost:8089/streams/jazz-fm.mp3");
        // Stop then start: the play button restarts the chosen station.
        clickPlay();
        clickPlay();
        assertPlaying("http://localhost:8089/streams/jazz-fm.mp3");
    }

    @Test
    public void webSocketUpdatesTheTitleAndPollingCoversItsOutages() throws Exception {
        // No extra stations; the bar follows the default one.
        launch(backend -> {
        });
        // Title updates come over the WebSocket, so the test waits for a broadcast reporting it
        // connected before changing the backend.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(
            intent -> intent.getBooleanExtra(WebSocketService.EXTRA_WEB_SOCKET_CONNECTION_STATUS, false)));
        home.backend.setNowPlaying("alchemy-fm", "Drive Time", "Thabo Mokoena");
        await(() -> text(R.id.stream_title_text_view).contains("Drive Time"));
        assertEquals("On Air Drive Time by Thabo Mokoena", text(R.id.stream_title_text_view));

        int fetched = fetches();
        // A disconnect starts polling with a fetch at once, then one every 60 s: after 250 ms the
        // count is +1, after a further 59 s still +1, after one more second +2.
        socketStatus(false);
        assertEquals(fetched + 1, fetchesAfter(Duration.ofMillis(250)));
        assertEquals(fetched + 1, fetchesAfter(Duration.ofSeconds(59)));
        assertEquals(fetched + 2, fetchesAfter(Duration.ofSeconds(1)));
        socketStatus(true);
        // a connect ends polling, the poll already queued with it
        assertEquals(fetched + 2, fetchesAfter(Duration.ofSeconds(120)));

        // polling pauses while the screen is stopped and goes on when it starts again
        socketStatus(false);
        // A second disconnect fetches at once again (+3).
        assertEquals(fetched + 3, fetchesAfter(Duration.ofMillis(250)));
        // Stopping the screen halts polling: 120 s pass with no fetch.
        home.activity.pause().stop();
        assertEquals(fetched + 3, fetchesAfter(Duration.ofSeconds(120)));
        // Starting and resuming polls again at once (+4).
        home.activity.start().resume();
        assertEquals(fetched + 4, fetchesAfter(Duration.ofMillis(250)));

        // after the stop and start the bar still takes each playback broadcast once
        int stored = events().size();
        // The pause broadcast makes the bar store an audio_live_stop event; the extra 500 ms gives
        // time for a second handling to store a second event, which would make the count 2.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Constants.ACTION_PAUSE));
        await(() -> liveStops(stored) > 0);
        AppHost.run(Duration.ofMillis(500));
        assertEquals(1, liveStops(stored));
    }

    /**
     * The audio_live_stop events stored after the first `from` events.
     */
    private static long liveStops(int from) {
        // Wraps the checked exception from events() so liveStops can be called inside the
        // BooleanSupplier passed to await.
        try {
            List<String> events = events();
            return events.subList(from, events.size()).stream()
                .filter(event -> event.startsWith(AnalyticsTracker.EVENT_AUDIO_LIVE_STOP + " ")).count();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The scrub listeners on the player bar's time bar.
     */
    private int scrubListeners() throws ReflectiveOperationException {
        // The time bar keeps its listeners in a private Set field named "listeners"; its size is
        // the count.
        java.lang.reflect.Field listeners = com.google.android.exoplayer2.ui.DefaultTimeBar.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        return ((java.util.Set<?>) listeners.get(bar.getView().findViewById(R.id.exo_progress))).size();
    }

    /**
     * setUp runs on the backend before the app starts; one second of run time lets the home screen
     * add the bar before it is looked up by tag.
     */
    private void launch(java.util.function.Consumer<standin.Backend> setUp) throws Exception {
        home = AppHost.launch(setUp);
        AppHost.run(Duration.ofSeconds(1));
        bar = (PlaybackFragment) home.activity.get().getSupportFragmentManager().findFragmentByTag(PlaybackFragment.TAG);
    }

    /**
     * The events in App Center's own store, "name url" each. App Center stays with the app that
     * first started it in this JVM (a later start only warns), so the store is that app's.
     */
    private static List<String> events() throws Exception {
        // AppCenter's getApplication is private, so it is reached by reflection to find that app's
        // database path.
        Method application = AppCenter.class.getDeclaredMethod("getApplication");
        application.setAccessible(true);
        String store = ((Context) application.invoke(AppCenter.getInstance()))
            .getDatabasePath("com.microsoft.appcenter.persistence").getPath();
        List<String> events = new ArrayList<>();
        // Opened read-only; the try closes both the cursor and the database.
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(store, null, SQLiteDatabase.OPEN_READONLY);
             Cursor logs = database.rawQuery("SELECT log FROM logs ORDER BY oid", null)) {
            while (logs.moveToNext()) {
                JsonObject log = JsonParser.parseString(logs.getString(0)).getAsJsonObject();
                // Skips every log whose type is not "event".
                if (!"event".equals(log.get("type").getAsString())) continue;
                String url = null;
                // The url comes from the typed property named "url" and stays null when the event
                // has none.
                for (JsonElement property : log.getAsJsonArray("typedProperties")) {
                    if ("url".equals(property.getAsJsonObject().get("name").getAsString()))
                        url = property.getAsJsonObject().get("value").getAsString();
                }
                // Each entry is the event name, a space, then the url or "null".
                events.add(log.get("name").getAsString() + " " + url);
            }
        }
        return events;
    }

    /**
     * The focus listener that the bar registered with AudioManager.
     */
    private static AudioManager.OnAudioFocusChangeListener focus() {
        // Only the latest focus request is seen, so this returns the listener of whatever
        // requested focus last.
        return shadowOf((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
            .getLastAudioFocusRequest().listener;
    }

    /**
     * Runs the app, 100 ms at a time and five seconds at most, until the condition holds.
     */
    private static void await(BooleanSupplier condition) {
        // It never fails on timeout; callers assert the condition themselves afterwards.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            AppHost.run(Duration.ofMillis(100));
        }
    }

    private void clickPlay() {
        bar.getView().findViewById(R.id.playback_button).performClick();
        // 500 ms lets the click's asynchronous start or stop reach the player.
        AppHost.run(Duration.ofMillis(500));
    }

    private void assertPlaying(String url) {
        // Runs the app first so a pending start has reached the player before its media item is
        // read.
        AppHost.run(Duration.ofMillis(500));
        SimpleExoPlayer player = RewindMediaPlayerJ.getInstance().getExoPlayer();
        assertEquals(url, player.getCurrentMediaItem().playbackProperties.uri.toString());
        assertTrue(player.isPlaying());
        assertTrue(bar.isPlaying());
    }

    private String text(int id) {
        return ((TextView) bar.getView().findViewById(id)).getText().toString();
    }

    private static android.view.View row(RecyclerView list, int position) {
        // Running 100 ms lets the RecyclerView lay out its rows, since
        // findViewHolderForAdapterPosition finds only laid-out ones.
        AppHost.run(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void socketStatus(boolean connected) {
        // Sends the same status broadcast WebSocketService uses, so the bar reacts as it would to
        // a real connect or disconnect.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WebSocketService.ACTION_WEB_SOCKET_CONNECTION_STATUS)
            .putExtra(WebSocketService.EXTRA_WEB_SOCKET_CONNECTION_STATUS, connected));
    }

    /**
     * The station fetches so far, once the main thread's clock moved on by the given time.
     */
    private int fetchesAfter(Duration duration) {
        // idleFor moves the main looper's clock on, firing any poll delayed within that span; the
        // 300 ms run then lets the fetch reach the backend.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(duration);
        AppHost.run(Duration.ofMillis(300));
        return fetches();
    }

    private int fetches() {
        // Counts backend calls recorded exactly as "GET /api/livestreams".
        return (int) home.backend.calls().stream().filter("GET /api/livestreams"::equals).count();
    }
}
