/*
 * Robolectric tests that tap each item of the main feed's first page through MixHost and check
 * what opens. They check the started Intent's target and extras, and for several items the target
 * activity built from that Intent. Feed positions are zero-based, so m1 is row 0 and m8 is row 7.
 * Signed-in state changes by reopening the host, which closes the previous one first.
 */
package za.co.immedia.alchemy.mix.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static za.co.immedia.alchemy.mix.ui.MixHost.await;
import static za.co.immedia.alchemy.mix.ui.MixHost.withText;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.youtube.player.YouTubePlayerView;
import com.rajat.pdfviewer.PdfViewerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.subscriptions.ui.bottomsheets.SubscriptionPurchaseBottomSheet;
import za.co.immedia.alchemy.ui.ImagePagerActivity;
import za.co.immedia.alchemy.ui.login.LoginActivity;
import za.co.immedia.alchemy.ui.playback.PlaybackFragment;
import za.co.immedia.alchemy.utils.PlayerActivity;
import za.co.immedia.commonresourcekit.videoutils.VideoPlayerActivity;
import za.co.immedia.commonresourcekit.videoutils.YouTubeVideoPlaybackActivity;

/**
 * Tapping the items of the seed's first page (m1 audio, m2 YouTube video, m3 image, m4 GIF, m5 web
 * page, m6 PDF, m7 premium audio, m8 video) in the home screen's feed.
 */
@RunWith(RobolectricTestRunner.class)
public class MixItemOpeningTest {
    /**
     * URL prefix of the media files the backend serves.
     */
    private static final String MEDIA = "http://localhost:8089/media/";

    private MixHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    private void open(String accessToken) {
        // Closes any previous host first, so a test can reopen with another user.
        if (host != null) host.close();
        host = new MixHost(accessToken);
    }

    private Intent tap(int position) {
        host.row(position).performClick();
        // Returns and consumes the next started Intent, or null when the tap started nothing.
        return shadowOf(host.activity).getNextStartedActivity();
    }

    @Test
    public void videosAndGifsOpenTheirPlayers() {
        open(null);
        // Row 1 is m2.
        Intent youTube = tap(1);
        assertEquals(YouTubeVideoPlaybackActivity.class.getName(), youTube.getComponent().getClassName());
        assertEquals("https://www.youtube.com/watch?v=Zx8aQ3Lm1Tb", youTube.getStringExtra("video_url"));
        // with the API key that the app's start set
        YouTubeVideoPlaybackActivity youTubePlayer = Robolectric.buildActivity(YouTubeVideoPlaybackActivity.class, youTube).setup().get();
        assertEquals("Zx8aQ3Lm1Tb", ((YouTubePlayerView) youTubePlayer.findViewById(za.co.immedia.commonresourcekit.R.id.youtubePlayerView)).player.videoId);

        // Row 7 is m8; its player is set to start at once and holds the clip's URL.
        Intent video = tap(7);
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(MEDIA + "clip.mp4", video.getStringExtra("video_url"));
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, video).setup().get();
        assertTrue(player.getPlayer().getPlayWhenReady());
        assertEquals(MEDIA + "clip.mp4", player.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());

        // Row 3 is m4; a GIF opens as a one-entry video list.
        Intent gif = tap(3);
        assertEquals(PlayerActivity.class.getName(), gif.getComponent().getClassName());
        assertEquals(PlayerActivity.ACTION_VIEW_LIST, gif.getAction());
        assertArrayEquals(new String[]{MEDIA + "dance.mp4"}, gif.getStringArrayExtra("uri_list"));
    }

    @Test
    public void imagesPagesAndPdfsOpen() {
        open(null);
        Intent image = tap(2);
        assertEquals(ImagePagerActivity.class.getName(), image.getComponent().getClassName());
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, image).setup().get();
        // The pager shows the image's caption text.
        assertNotNull(withText(pager.getWindow().getDecorView(), "Our new studio"));

        // Row 4 is m5; a web page leaves the app as an ACTION_VIEW Intent on its URL.
        Intent page = tap(4);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(MEDIA + "schedule.html", page.getDataString());

        Intent pdf = tap(5);
        assertEquals(PdfViewerActivity.class.getName(), pdf.getComponent().getClassName());
        PdfViewerActivity viewer = Robolectric.buildActivity(PdfViewerActivity.class, pdf).setup().get();
        // The PDF viewer renders asynchronously, so the test waits for text naming the rate card
        // and its 2 pages.
        await(() -> withText(viewer.getWindow().getDecorView(), "Rate card (2 pages)") != null);
    }

    @Test
    public void premiumItemAsksToSignInThenForASubscription() {
        open(null);
        // Row 6 is m7, the premium audio; while signed out it prompts to sign in.
        host.row(6).performClick();
        await(() -> host.activity.getSupportFragmentManager().findFragmentByTag("CustomDialog") != null);
        Dialog signIn = ((DialogFragment) host.activity.getSupportFragmentManager().findFragmentByTag("CustomDialog")).getDialog();
        assertNotNull(withText(signIn.getWindow().getDecorView(), "Sign in to view premium content."));
        ((AlertDialog) signIn).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> shadowOf(host.activity).peekNextStartedActivity() != null);
        // Confirming the prompt starts LoginActivity with FLAG_ACTIVITY_CLEAR_TASK set.
        Intent login = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // signed in, but Play Billing answers that nothing is paid for
        open("thandi-access");
        // Reopened signed in, the same tap shows the purchase sheet instead.
        host.row(6).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof SubscriptionPurchaseBottomSheet);
        ShadowDialog.getLatestDialog().dismiss();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // After the sheet is dismissed, no activity has started and playback has not begun.
        assertNull(shadowOf(host.activity).getNextStartedActivity());
        assertFalse(((PlaybackFragment) host.activity.getSupportFragmentManager()
            .findFragmentByTag("PlaybackFragment")).isPlaying());
    }

    @Test
    public void optionsShareTheItemsLink() {
        open(null);
        // Row 4, the web page, has a share action but no download.
        host.row(4).findViewById(R.id.options_button).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNull(withText(sheet.getWindow().getDecorView(), "Download"));
        withText(sheet.getWindow().getDecorView(), "Share").performClick();
        Intent chooser = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share Intent, whose text is the page URL.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(MEDIA + "schedule.html", share.getStringExtra(Intent.EXTRA_TEXT));

        // a document can be saved: its action shows, not yet enabled
        host.row(5).findViewById(R.id.options_button).performClick();
        assertFalse(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Download").isEnabled());
    }
}
