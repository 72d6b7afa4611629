// Stand-in for the YouTube Android Player API (not served by any registry). It plays nothing:
// initialising succeeds when a developer key is given and fails without one, and its player keeps
// what it was asked to load and how it was styled, and shows the video id.
package com.google.android.youtube.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    /** The player handed out by the last successful initialize, or null. */
    public Player player;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // The listener is called at once, on the calling thread, with no YouTube app or service
        // involved; an empty or null key gives DEVELOPER_KEY_INVALID.
        if (TextUtils.isEmpty(developerKey)) {
            listener.onInitializationFailure(this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
            return;
        }
        player = new Player();
        listener.onInitializationSuccess(this, player, false);
    }

    public class Player implements YouTubePlayer {
        public PlayerStyle style = PlayerStyle.DEFAULT;
        public int fullscreenControlFlags;
        public boolean fullscreen;
        public boolean showFullscreenButton = true;
        public String videoId;

        @Override
        public void setPlayerStyle(PlayerStyle style) {
            this.style = style;
        }

        @Override
        public void addFullscreenControlFlag(int flag) {
            fullscreenControlFlags |= flag;
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
            this.fullscreen = fullscreen;
        }

        @Override
        public void loadVideo(String videoId) {
            // Only the id is shown as text; nothing is loaded or played, unlike the real player.
            this.videoId = videoId;
            TextView label = new TextView(getContext());
            label.setText(videoId);
            removeAllViews();
            addView(label);
        }

        @Override
        public void setShowFullscreenButton(boolean show) {
            showFullscreenButton = show;
        }
    }
}
