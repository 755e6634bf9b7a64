/*
 * Holds two thumbnail entries, a medium and a high one, each a DefaultModel with plain accessors.
 */
package com.dalmelin.videomate.model;

public class ThumbnailModel {

	DefaultModel medium;
	DefaultModel high;
	
	public DefaultModel getMedium() {
		return medium;
	}
	public void setMedium(DefaultModel medium) {
		this.medium = medium;
	}
	public DefaultModel getHigh() {
		return high;
	}
	public void setHigh(DefaultModel high) {
		this.high = high;
	}
	
}
