// Stand-in for the YouTube Android Player API (not served by any registry): the intent that hands
// a video to the YouTube app, and the reason that app returns when it fails.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class YouTubeStandalonePlayer {
    public static final String EXTRA_INITIALIZATION_RESULT = "initialization_result";

    private YouTubeStandalonePlayer() {
    }

    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId,
                                           int timeMillis, boolean autoplay, boolean lightboxMode) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId))
                .setPackage("com.google.android.youtube")
                .putExtra("developer_key", developerKey)
                .putExtra("start_time_millis", timeMillis)
                .putExtra("autoplay", autoplay)
                .putExtra("lightbox_mode", lightboxMode);
    }

    public static YouTubeInitializationResult getReturnedInitializationResult(Intent data) {
        String name = data == null ? null : data.getStringExtra(EXTRA_INITIALIZATION_RESULT);
        return name == null ? YouTubeInitializationResult.UNKNOWN_ERROR : YouTubeInitializationResult.valueOf(name);
    }
}
