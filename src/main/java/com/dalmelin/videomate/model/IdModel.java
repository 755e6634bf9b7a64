/*
 * Holds a search result's video id, which the player screen cues.
 */
package com.dalmelin.videomate.model;

public class IdModel {

	String videoId;
	
	public String getVideoId() {
		return videoId;
	}
	
}
