/*
 * Plays one YouTube video in its own activity. start() puts the video code in an Intent extra, and
 * onCreate reads it back and initializes the player view with this activity as the callback. Once
 * initialization succeeds, the player loads that code.
 */
package com.am.fansrepublic.youtube;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.am.fansrepublic.R;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class FullScreenYoutubePlayer extends YouTubeFailureRecoveryActivity
        implements YouTubePlayer.OnFullscreenListener {

    private YouTubePlayerView playerView;
    String videoCode = null;

    public static void start(Activity activity, String videocode){
        Intent intent = new Intent(activity, FullScreenYoutubePlayer.class);
        // The key "videoCode" must match the key onCreate reads, or the video code arrives as
        // null.
        intent.putExtra("videoCode", videocode);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_youtube_player);
        // If there are no extras, videoCode stays null. It is read before initialize so that the
        // success callback can see it.
        if (getIntent().getExtras() != null)
            videoCode = getIntent().getExtras().getString("videoCode");
        playerView = findViewById(R.id.youtube_player);
        playerView.initialize("YOUR_YOUTUBE_API_KEY", this);
    }

    @Override
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return playerView;
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // Lets the player rotate the device when it enters or leaves fullscreen.
        player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CONTROL_ORIENTATION);
        player.setOnFullscreenListener(this);
        // A restored player keeps its current video, so loading it again would restart playback.
        if (!wasRestored) {
            player.loadVideo(videoCode);
        }
    }

    @Override
    public void onFullscreen(boolean isFullscreen) {
    }

}
