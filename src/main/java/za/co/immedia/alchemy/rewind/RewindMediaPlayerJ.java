/*
 * Wraps one lazily built ExoPlayer behind play, pause, resume and stop. Each call drives the
 * player and records play state and positions in the playback state (the one passed to play, the
 * singleton otherwise). It then notifies up to two listeners. Pause, resume and stop do nothing
 * while no player exists. Stop, a playback error, or an item end with no next item releases the
 * player. When an item ends, the listeners get a chance to start another before the player is
 * stopped.
 */
package za.co.immedia.alchemy.rewind;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import za.co.immedia.alchemy.rewind.interfaces.RewindPlayerStateListener;
import za.co.immedia.alchemy.rewind.model.RewindPlaybackState;
import za.co.immedia.alchemy.utils.FileLog;

/**
 * The app's one audio player: plays the shared {@link RewindPlaybackState}'s URL with ExoPlayer,
 * keeps the state's play state and positions, and tells the player bar's and the feed's listeners
 * of start, pause, resume and stop. When an item ends, the listeners are asked for a next one.
 * Used on the main thread only.
 */
public class RewindMediaPlayerJ implements Player.Listener {
    private static RewindMediaPlayerJ instance;

    /**
     * Built by play, then released and set to null by stop, which an unclaimed item end and a
     * player error also reach.
     */
    private SimpleExoPlayer exoPlayer;
    private RewindPlayerStateListener playerStateListenerPlayback;
    private RewindPlayerStateListener playerStateListenerPodcast;

    public static synchronized RewindMediaPlayerJ getInstance() {
        if (instance == null) {
            instance = new RewindMediaPlayerJ();
        }
        return instance;
    }

    public void setPlayerStateListenerPlayback(RewindPlayerStateListener listener) {
        playerStateListenerPlayback = listener;
    }

    public void setPlayerStateListenerPodcast(RewindPlayerStateListener listener) {
        playerStateListenerPodcast = listener;
    }

    /**
     * Null while nothing is loaded.
     */
    public SimpleExoPlayer getExoPlayer() {
        return exoPlayer;
    }

    public boolean isPlaying() {
        // Reads playWhenReady, so it is true as soon as play is requested, even while still
        // buffering. It is false after pause or stop.
        return exoPlayer != null && exoPlayer.getPlayWhenReady();
    }

    /**
     * Plays the state's URL from the start under a new session id: the advert's id for an
     * advert, else the podcast's.
     */
    public void play(Context context, RewindPlaybackState state) {
        if (exoPlayer == null) {
            // The application context keeps the long-lived player from referring to the caller's
            // context; the listener is added only once, when the player is created.
            exoPlayer = new SimpleExoPlayer.Builder(context.getApplicationContext()).build();
            exoPlayer.addListener(this);
        }
        exoPlayer.setMediaItem(MediaItem.fromUri(state.getUrl()));
        exoPlayer.prepare();
        exoPlayer.play();
        // Each call to play gets a fresh id, so replaying the same URL reports as a new session. A
        // LIVESTREAM type, or one never set, takes the else branch and renews the podcast id.
        if (state.getStreamType() == RewindPlaybackState.StreamType.ADVERT) {
            state.setUniqueAdID(UUID.randomUUID().toString());
        } else {
            state.setUniquePodcastID(UUID.randomUUID().toString());
        }
        // Both positions restart at 0 because the item plays from its start; duration is left as
        // it was until keepPositions reads it.
        state.setContentPosition(0L);
        state.setPlaybackPosition(0L);
        state.setStreamState(RewindPlaybackState.RewindState.PLAYING);
        for (RewindPlayerStateListener listener : listeners()) {
            listener.onStartPlayback();
        }
    }

    public void pause() {
        if (exoPlayer == null) {
            return;
        }
        exoPlayer.pause();
        keepPositions();
        RewindPlaybackState.getInstance().setStreamState(RewindPlaybackState.RewindState.PAUSED);
        for (RewindPlayerStateListener listener : listeners()) {
            listener.onPausePlayback();
        }
    }

    /**
     * Plays on; a podcast from the state's content position, which scrubbing may have moved.
     */
    public void resume() {
        if (exoPlayer == null) {
            return;
        }
        // Only a podcast seeks; a live stream or advert carries on from the player's own position.
        RewindPlaybackState state = RewindPlaybackState.getInstance();
        if (state.getStreamType() == RewindPlaybackState.StreamType.PODCAST) {
            exoPlayer.seekTo(state.getContentPosition());
        }
        exoPlayer.play();
        state.setStreamState(RewindPlaybackState.RewindState.PLAYING);
        for (RewindPlayerStateListener listener : listeners()) {
            listener.onResumePlayback();
        }
    }

    /**
     * Releases the player; the listeners hear of it when something was playing or paused.
     */
    public void stop() {
        if (exoPlayer == null) {
            return;
        }
        RewindPlaybackState state = RewindPlaybackState.getInstance();
        // Read before anything changes, because the state is set to STOPPED below. A state that
        // was already STOPPED, or never set, leaves the listeners unnotified.
        boolean wasActive = state.getStreamState() == RewindPlaybackState.RewindState.PLAYING
                || state.getStreamState() == RewindPlaybackState.RewindState.PAUSED;
        keepPositions();
        // Removing the listener before release means later player events no longer reach this
        // object.
        exoPlayer.removeListener(this);
        exoPlayer.release();
        exoPlayer = null;
        state.setStreamState(RewindPlaybackState.RewindState.STOPPED);
        if (wasActive) {
            for (RewindPlayerStateListener listener : listeners()) {
                listener.onStopPlayback();
            }
        }
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (playbackState != Player.STATE_ENDED) {
            return;
        }
        RewindPlaybackState.StreamType streamType = RewindPlaybackState.getInstance().getStreamType();
        // Listeners are asked in order, podcast listener first. The first one to return true has
        // taken over, so the rest are not asked and nothing is stopped. For example, when an
        // advert ends and the podcast listener returns false but the other returns true, playback
        // carries on.
        for (RewindPlayerStateListener listener : listeners()) {
            if (listener.checkForStreamData(streamType)) {
                return;
            }
        }
        stop();
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        FileLog.e(error);
        stop();
    }

    private void keepPositions() {
        RewindPlaybackState state = RewindPlaybackState.getInstance();
        state.setContentPosition(exoPlayer.getCurrentPosition());
        state.setPlaybackPosition(exoPlayer.getCurrentPosition());
        // ExoPlayer reports an unknown duration as a negative value, so it is clamped to 0.
        state.setDuration(Math.max(exoPlayer.getDuration(), 0L));
    }

    /**
     * A new list on each call; an object set in both slots is listed once. For example, podcast A
     * with playback A gives [A], podcast null with playback B gives [B], and both null gives an
     * empty list, so no one is notified.
     */
    private List<RewindPlayerStateListener> listeners() {
        List<RewindPlayerStateListener> listeners = new ArrayList<>();
        if (playerStateListenerPodcast != null) {
            listeners.add(playerStateListenerPodcast);
        }
        if (playerStateListenerPlayback != null && playerStateListenerPlayback != playerStateListenerPodcast) {
            listeners.add(playerStateListenerPlayback);
        }
        return listeners;
    }
}
