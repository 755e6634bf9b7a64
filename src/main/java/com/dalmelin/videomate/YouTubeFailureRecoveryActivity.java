/*
 * Base for player screens. It handles the failure half of the player's initialisation listener by
 * showing the result's text in a long toast. Success, and the choice of player provider, are left
 * to each subclass.
 */
package com.dalmelin.videomate;

import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

/**
 * A player activity that tells the user why its player could not start.
 */
public abstract class YouTubeFailureRecoveryActivity extends YouTubeBaseActivity
        implements YouTubePlayer.OnInitializedListener {

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        Toast.makeText(this, "The player could not start: " + result, Toast.LENGTH_LONG).show();
    }

    protected abstract YouTubePlayer.Provider getYouTubePlayerProvider();
}
