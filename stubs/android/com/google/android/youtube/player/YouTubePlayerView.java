/*
 * Stand-in for the YouTube Android Player API's player view. It plays nothing: a blank developer
 * key fails to initialize, any other succeeds, and the player shows the cued video's id as text.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (developerKey == null || developerKey.trim().isEmpty()) {
            listener.onInitializationFailure(this, YouTubeInitializationResult.BLANK_DEVELOPER_KEY);
            return;
        }
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            @Override
            public void cueVideo(String videoId) {
                // Shows the id as text, rather than loading the video as the real player does.
                setText(videoId);
            }
        }, false);
    }
}
