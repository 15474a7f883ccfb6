// Local stand-in for the YouTube Android Player API player interface.
package com.google.android.youtube.player;

/**
 * Only a few player methods are declared here. The real YouTubePlayer interface also has playback
 * controls such as play and pause, which code built against this stub cannot call.
 */
public interface YouTubePlayer {
    int FULLSCREEN_FLAG_CONTROL_ORIENTATION = 1;

    void addFullscreenControlFlag(int flag);

    void setOnFullscreenListener(OnFullscreenListener listener);

    void loadVideo(String videoId);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean isFullscreen);
    }
}
