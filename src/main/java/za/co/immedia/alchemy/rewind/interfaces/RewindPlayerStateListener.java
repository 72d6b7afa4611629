/*
 * Callbacks fire only after the shared state already shows the new state. A true result from
 * checkForStreamData stops the player from asking other listeners and from stopping.
 */
package za.co.immedia.alchemy.rewind.interfaces;

import za.co.immedia.alchemy.rewind.model.RewindPlaybackState;

/**
 * Told by {@link za.co.immedia.alchemy.rewind.RewindMediaPlayerJ} when playback starts, pauses,
 * resumes or stops, and asked for a next item when one ends.
 */
public interface RewindPlayerStateListener {
    void onStartPlayback();

    void onStopPlayback();

    void onResumePlayback();

    void onPausePlayback();

    /**
     * @return true when the listener has started a further item
     */
    boolean checkForStreamData(RewindPlaybackState.StreamType streamType);
}
