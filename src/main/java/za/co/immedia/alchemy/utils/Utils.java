/*
 * Static helpers for connectivity and audio: the network check passes through to
 * FabrikConnectivityManager, the audio focus pair asks AudioManager for music-stream focus and
 * gives it back, and forceMusicStop sends a broadcast.
 */
package za.co.immedia.alchemy.utils;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import za.co.immedia.helperkit.utils.FabrikConnectivityManager;

public final class Utils {
    private Utils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return FabrikConnectivityManager.isNetworkAvailable(context);
    }

    /**
     * Asks for lasting focus on the music stream; true when it is granted.
     */
    public static boolean requestAudioFocus(Context context, AudioManager.OnAudioFocusChangeListener listener) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // AUDIOFOCUS_GAIN asks for focus of unknown length; a failed answer gives false.
        return audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
            == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * Gives up the focus; returns AudioManager's AUDIOFOCUS_REQUEST_* result.
     */
    public static int releaseAudioFocus(Context context, AudioManager.OnAudioFocusChangeListener listener) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Pass the same listener given to requestAudioFocus, since AudioManager matches the
        // request by it.
        return audioManager.abandonAudioFocus(listener);
    }

    /**
     * Tells another music player to stop: broadcasts the action with the command extra.
     */
    public static void forceMusicStop(Context context, String action, String commandName, String command) {
        // An implicit broadcast with no package or permission set, so any receiver registered for
        // the action gets it.
        Intent intent = new Intent(action);
        intent.putExtra(commandName, command);
        context.sendBroadcast(intent);
    }
}
