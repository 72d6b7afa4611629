/*
 * Robolectric tests of the main feed fragment hosted by MixHost against a local backend. They
 * cover trending and paging, tag and category filters, liking while signed in and out, and how the
 * audio row's play state follows the player. Each test opens a host with or without an access
 * token and acts on views through helpers that scroll, pull to refresh or wait with MixHost.await.
 * The host is closed after every test.
 */
package za.co.immedia.alchemy.mix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static za.co.immedia.alchemy.mix.ui.MixHost.await;
import static za.co.immedia.alchemy.mix.ui.MixHost.withText;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.AppHost;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.rewind.RewindMediaPlayerJ;
import za.co.immedia.alchemy.rewind.model.RewindPlaybackState;
import za.co.immedia.alchemy.ui.playback.PlaybackFragment;

/**
 * The seed's main feed (feed-main: 12 items, 8 a page, 2 trending) in the home screen, against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MixContentFragmentTest {
    /**
     * Null until open runs; close checks for that, so a test that fails early still cleans up.
     */
    private MixHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    private void open(String accessToken) {
        host = new MixHost(accessToken);
    }

    private void scrollToBottom() {
        NestedScrollView scroll = host.view(R.id.scroll_view);
        View content = scroll.getChildAt(0);
        // Stopping one pixel short first means the second scrollTo always moves, so the scroll
        // listener sees the bottom reached even when the view was already there.
        scroll.scrollTo(0, content.getBottom() - scroll.getHeight() - 1);
        scroll.scrollTo(0, content.getBottom() - scroll.getHeight());
    }

    private void pullToRefresh() throws ReflectiveOperationException {
        // Fetches the refresh listener the fragment registered from the layout's private field, so
        // the refresh runs without a swipe gesture.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(host.view(R.id.swipe_refresh))).onRefresh();
    }

    @Test
    public void feedShowsTrendingAndAppendsEachPageOnce() {
        open(null);
        assertEquals(View.VISIBLE, host.view(R.id.trending_header).getVisibility());
        // Trending shows its two seeded items in a list of its own, apart from the feed.
        assertEquals(2, ((RecyclerView) host.view(R.id.trending_recycler_view)).getAdapter().getItemCount());

        // two scroll events reach the bottom before the page arrives: page 1 is asked for twice
        await(() -> ((NestedScrollView) host.view(R.id.scroll_view)).getChildAt(0).getBottom() > host.view(R.id.scroll_view).getHeight());
        scrollToBottom();
        scrollToBottom();
        await(() -> host.feed().getAdapter().getItemCount() == 12);
        // Waiting half a second after 12 rows appear gives a duplicate page 1 reply time to land;
        // still 12 shows it was not appended twice.
        AppHost.run(Duration.ofMillis(500));
        assertEquals(12, host.feed().getAdapter().getItemCount());
        // Row 11, the fourth item of the second page, shows the pages were joined in order.
        assertNotNull(withText(host.row(11), "Drive Time catch-up"));
    }

    @Test
    public void tagFiltersAndFilterSheetLoadsCategories() {
        open(null);
        // Tags load asynchronously, so the test waits for the events tag before tapping it.
        await(() -> withText(host.view(R.id.trend_tag_recycler_view), "events") != null);
        withText(host.view(R.id.trend_tag_recycler_view), "events").performClick();
        // The events tag narrows the feed to a single item.
        await(() -> host.feed().getAdapter().getItemCount() == 1);
        assertNotNull(withText(host.row(0), "Concert poster"));

        shadowOf(host.activity).clickMenuItem(R.id.menu_item_filter);
        // The latest dialog is taken to be the filter sheet the menu item just opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        await(() -> withText(sheet.getWindow().getDecorView(), "Competitions") != null);
        withText(sheet.getWindow().getDecorView(), "Competitions").performClick();
        // An empty category shows the empty view with the category's name, and no rows.
        await(() -> withText(host.view(R.id.empty_view), "We came up empty for Competitions") != null);
        assertEquals(0, host.feed().getAdapter().getItemCount());

        shadowOf(host.activity).clickMenuItem(R.id.menu_item_filter);
        // The sheet is fetched again because each menu click opens a new dialog.
        Dialog again = ShadowDialog.getLatestDialog();
        await(() -> withText(again.getWindow().getDecorView(), "Music") != null);
        withText(again.getWindow().getDecorView(), "Music").performClick();
        await(() -> host.feed().getAdapter().getItemCount() == 5);
        // The chosen category shows as a removable chip, and rows carry its hashtag.
        assertNotNull(withText(host.view(R.id.feed_tag_recycler_view), "Music ✕"));
        assertNotNull(withText(host.row(0), "#music"));
    }

    @Test
    public void likeIsSentAndUnlikeDeletedWhileSignedIn() throws ReflectiveOperationException {
        open("thandi-access");
        // Waits for laid-out content so that scrolling can reach the bottom.
        await(() -> ((NestedScrollView) host.view(R.id.scroll_view)).getChildAt(0).getBottom() > host.view(R.id.scroll_view).getHeight());
        // The first pass likes row 0 and the second unlikes it; each is checked on the row and
        // again after a refresh.
        for (boolean liked : new boolean[]{true, false}) {
            host.row(0).findViewById(R.id.like_button).performClick();
            // Checked without waiting, so the toggle shows before any network reply.
            assertEquals(liked, host.row(0).findViewById(R.id.like_button).isSelected());
            // the refresh drops the second page and shows the backend's state
            scrollToBottom();
            await(() -> host.feed().getAdapter().getItemCount() == 12);
            pullToRefresh();
            // Back to 8 rows means page 2 was dropped, and the like state comes from the refetched
            // data.
            await(() -> host.feed().getAdapter().getItemCount() == 8 && host.row(0).findViewById(R.id.like_button).isSelected() == liked);
        }
    }

    @Test
    public void likeWhileSignedOutAsksToSignIn() {
        open(null);
        host.row(0).findViewById(R.id.like_button).performClick();
        // A signed-out like opens the dialog tagged CustomDialog and leaves the button unselected.
        await(() -> host.activity.getSupportFragmentManager().findFragmentByTag("CustomDialog") != null);
        DialogFragment dialog = (DialogFragment) host.activity.getSupportFragmentManager().findFragmentByTag("CustomDialog");
        assertNotNull(withText(dialog.getDialog().getWindow().getDecorView(), "Sign in to like this."));
        assertTrue(!host.row(0).findViewById(R.id.like_button).isSelected());
    }

    @Test
    public void audioPlaysInThePlaybackBarAndItsRowFollowsThePlayer() {
        open(null);
        host.row(0).findViewById(R.id.play_pause_button).performClick();
        PlaybackFragment bar = (PlaybackFragment) host.activity.getSupportFragmentManager().findFragmentByTag("PlaybackFragment");
        // The bar plays the first row's podcast, id c-m1, from the backend's media URL.
        assertEquals("c-m1", bar.getPodcastId());
        assertEquals("http://localhost:8089/media/podcast.mp3", RewindPlaybackState.getInstance().getUrl());
        // The row's button turns to pause while its audio plays.
        assertEquals(R.drawable.ic_pause_24dp, playIcon());

        host.row(0).findViewById(R.id.play_pause_button).performClick();
        assertEquals(R.drawable.ic_play_24dp, playIcon());
        // Driving the player singleton directly, not through the row, shows that the row icon
        // tracks the player's state; stop also leaves the play icon.
        RewindMediaPlayerJ.getInstance().resume();
        assertEquals(R.drawable.ic_pause_24dp, playIcon());
        RewindMediaPlayerJ.getInstance().pause();
        assertEquals(R.drawable.ic_play_24dp, playIcon());
        RewindMediaPlayerJ.getInstance().resume();
        RewindMediaPlayerJ.getInstance().stop();
        assertEquals(R.drawable.ic_play_24dp, playIcon());

        // once the feed is gone, the player no longer reports to it
        host.row(0).findViewById(R.id.play_pause_button).performClick();
        // commitNow removes the feed at once, before the player is touched again.
        host.activity.getSupportFragmentManager().beginTransaction().remove(host.fragment).commitNow();
        AppHost.run(Duration.ofMillis(500));
        // Telemetry posts are counted as a baseline once the removal has settled.
        int telemetry = telemetry();
        RewindMediaPlayerJ.getInstance().pause();
        AppHost.run(Duration.ofMillis(500));
        // No further POST /api/telemetry follows the pause once the feed is removed.
        assertEquals(telemetry, telemetry());
    }

    private int telemetry() {
        // Counts recorded backend calls equal to POST /api/telemetry.
        return (int) host.home.backend.calls().stream().filter("POST /api/telemetry"::equals).count();
    }

    private int playIcon() {
        // Waits until layout and pending adapter updates are done, so row 0 shows its rebound
        // icon.
        await(() -> !host.feed().isComputingLayout() && !host.feed().hasPendingAdapterUpdates());
        // Reads which drawable resource the icon was created from, through the Robolectric shadow.
        return shadowOf(((ImageView) host.row(0).findViewById(R.id.play_pause_button)).getDrawable()).getCreatedFromResId();
    }
}
