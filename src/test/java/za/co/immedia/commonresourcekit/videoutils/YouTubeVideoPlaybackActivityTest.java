/*
 * Checks YouTubeVideoPlaybackActivity and YouTubeHelper under Robolectric. start builds and sets
 * up the activity with an optional "video_url" extra and idles the main looper so posted work runs
 * before assertions. The tests read the configuration the activity gave the player view, the
 * helper's link parsing, the error dialog shown without a URL, the fallback to the standalone
 * YouTube app or an install dialog when the player fails, and how a failed standalone result
 * becomes a dialog or a toast.
 */
package za.co.immedia.commonresourcekit.videoutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import za.co.immedia.commonresourcekit.R;
import za.co.immedia.helperkit.helper.AppHelper;
import za.co.immedia.helperkit.utils.YouTubeHelper;

@RunWith(RobolectricTestRunner.class)
public class YouTubeVideoPlaybackActivityTest {
    /**
     * The video id every link is built from and every parse must return.
     */
    private static final String ID = "dQw4w9WgXcQ";

    private static YouTubeVideoPlaybackActivity start(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YouTubeVideoPlaybackActivity.class);
        // A null url leaves the extra absent, which sends the activity down its error-dialog path.
        if (url != null) intent.putExtra("video_url", url);
        YouTubeVideoPlaybackActivity activity = Robolectric.buildActivity(YouTubeVideoPlaybackActivity.class, intent).setup().get();
        // Idles so work the activity posted during setup, such as player start or dialogs, has
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void youTubeLinksPlayTheirVideoMinimalAndFullscreen() {
        // A short link and a watch link with an extra query parameter must yield the same id and
        // configuration.
        for (String url : new String[]{"https://youtu.be/" + ID, "https://www.youtube.com/watch?v=" + ID + "&t=42"}) {
            YouTubePlayerView view = start(url).findViewById(R.id.youtubePlayerView);
            // The player field holds what the activity configured: the id, minimal style,
            // fullscreen with the custom-layout flag and no fullscreen button.
            YouTubePlayerView.Player player = view.player;
            assertEquals(ID, player.videoId);
            assertEquals(YouTubePlayer.PlayerStyle.MINIMAL, player.style);
            assertTrue(player.fullscreen);
            assertEquals(YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT, player.fullscreenControlFlags);
            assertFalse(player.showFullscreenButton);
        }
    }

    @Test
    public void youTubeHelperKnowsYouTubeLinksAndTheirIds() {
        // The id is found after an embed path with a query, after another query parameter, and in
        // a shorts path.
        assertEquals(ID, YouTubeHelper.getVideoId("youtube.com/embed/" + ID + "?autoplay=1"));
        assertEquals(ID, YouTubeHelper.getVideoId("https://m.youtube.com/watch?feature=share&v=" + ID));
        assertEquals(ID, YouTubeHelper.getVideoId("https://www.youtube.com/shorts/" + ID));
        // A v value such as "short" gives null instead of being returned as an id.
        assertNull(YouTubeHelper.getVideoId("https://www.youtube.com/watch?v=short"));
        // The host must be YouTube itself: a YouTube path on another host and a host that only
        // ends in the name are both rejected; null gives false.
        assertFalse(YouTubeHelper.isYoutubeUrl("https://vimeo.com/youtube.com/watch?v=" + ID));
        assertFalse(YouTubeHelper.isYoutubeUrl("https://notyoutube.com/watch?v=" + ID));
        assertFalse(YouTubeHelper.isYoutubeUrl(null));
    }

    @Test
    public void withoutVideoUrlTheErrorDialogShowsAndOkFinishes() {
        // Without a URL an AlertDialog shows, and its positive button finishes the activity.
        YouTubeVideoPlaybackActivity activity = start(null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedPlayerStartsTheYouTubeAppWhereOneResolvesElseAsksToInstallIt() {
        // With an empty API key the player does not start; as nothing resolves the standalone
        // intent yet, no activity is started and the dialog shows SERVICE_MISSING.
        AppHelper.getInstance().setGoogleApiKey("");
        YouTubeVideoPlaybackActivity activity = start("https://youtu.be/" + ID);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("SERVICE_MISSING", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // the dialog opens the store; coming back from it without data leaves the activity as it is
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.youtube"));
        // Registered so the intent resolves and the package manager lets the activity start it.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(store, resolveInfo("com.android.vending"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent storeRequest = shadowOf(activity).getNextStartedActivity();
        assertEquals(store.getData(), storeRequest.getData());
        // A cancelled result with no data from the store leaves the activity running.
        shadowOf(activity).receiveResult(storeRequest, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());

        // Built with the same arguments as the activity's own standalone intent, so the resolver
        // registered for it makes the next launch hand the video to the YouTube app.
        Intent standalone = YouTubeStandalonePlayer.createVideoIntent(activity, "", ID, 0, true, false);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(standalone, resolveInfo("com.google.android.youtube"));
        activity = start("https://youtu.be/" + ID);
        // The started intent carries the video id as data and targets the YouTube package, and the
        // activity finishes after handing off.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("vnd.youtube:" + ID, started.getDataString());
        assertEquals("com.google.android.youtube", started.getPackage());
        assertTrue(activity.isFinishing());
    }

    /**
     * A ResolveInfo with only a package and activity name, enough for Robolectric's package
     * manager to resolve an intent.
     */
    private static ResolveInfo resolveInfo(String packageName) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = packageName;
        app.activityInfo.name = "Main";
        return app;
    }

    @Test
    public void failedYouTubeAppResultShowsDialogWhenRecoverableElseToast() {
        YouTubeVideoPlaybackActivity activity = start("https://youtu.be/" + ID);
        // The standalone player's result is fed straight into onActivityResult; SERVICE_DISABLED
        // is treated as recoverable, so a dialog shows with that name as its message.
        activity.onActivityResult(YouTubeVideoPlaybackActivity.REQ_START_STANDALONE_PLAYER, Activity.RESULT_CANCELED,
                new Intent().putExtra(YouTubeStandalonePlayer.EXTRA_INITIALIZATION_RESULT, "SERVICE_DISABLED"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("SERVICE_DISABLED", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        dialog.dismiss();

        activity.onActivityResult(YouTubeVideoPlaybackActivity.REQ_START_STANDALONE_PLAYER, Activity.RESULT_CANCELED,
                new Intent().putExtra(YouTubeStandalonePlayer.EXTRA_INITIALIZATION_RESULT, "NETWORK_ERROR"));
        // NETWORK_ERROR is not recoverable: no new dialog shows and a toast from error_player
        // carries the name.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.error_player, "NETWORK_ERROR"), ShadowToast.getTextOfLatestToast());
    }
}
