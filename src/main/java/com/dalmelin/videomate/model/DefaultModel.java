/*
 * Holds one thumbnail url as read from the response JSON.
 */
package com.dalmelin.videomate.model;

public class DefaultModel {

	String url;
	
	public String getUrl() {
		return url;
	}
	
}
