/*
 * Plays one selected video in a YouTube player view. onCreate reads the video id from
 * FirstFragment.videoItems at GlobalApp.itemPosition into the static VIDEO_ID. It then starts
 * player initialization with GlobalApp.DEVELOPER_KEY, passing itself as the listener, and
 * onInitializationSuccess cues that id.
 */
package com.dalmelin.videomate.util;

import android.os.Bundle;

import com.dalmelin.videomate.R;
import com.dalmelin.videomate.YouTubeFailureRecoveryActivity;
import com.dalmelin.videomate.fragment.FirstFragment;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class VideoViewActivity extends YouTubeFailureRecoveryActivity {

    public static String VIDEO_ID = "";
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.actvity_video_view);

       // This must run before initialize below, because the success callback reads VIDEO_ID;
       // itemPosition must be a valid index into videoItems.
       VIDEO_ID = FirstFragment.videoItems.get(GlobalApp.itemPosition).getId().getVideoId();

        YouTubePlayerView youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtube_player);
        youTubePlayerView.initialize(GlobalApp.DEVELOPER_KEY, this);

    }


    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // Only cue the video on a fresh player, not on a restored one
        if (!wasRestored) {
            player.cueVideo(VIDEO_ID);
        }
    }

    @Override
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        // Looks up the same view that onCreate initialized, again by its id.
        return (YouTubePlayerView) findViewById(R.id.youtube_player);
    }

}
