/*
 * Stand-in for the YouTube Android Player API: the reasons the stand-in player fails to start.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    BLANK_DEVELOPER_KEY
}
