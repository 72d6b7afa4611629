// Stand-in for the YouTube Android Player API (not served by any registry): only the members the
// app calls. The stand-in player plays nothing.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    int FULLSCREEN_FLAG_CUSTOM_LAYOUT = 1;

    enum PlayerStyle { DEFAULT, MINIMAL, CHROMELESS }

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }

    void setPlayerStyle(PlayerStyle style);

    void addFullscreenControlFlag(int flag);

    void setFullscreen(boolean fullscreen);

    void loadVideo(String videoId);

    void setShowFullscreenButton(boolean show);
}
