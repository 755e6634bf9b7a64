/*
 * A result's title, publish time and thumbnails; publishedAt is kept as the raw string from the
 * response.
 */
package com.dalmelin.videomate.model;

public class SnippetModel {

	String title;
	String publishedAt;
	ThumbnailModel thumbnails;
	
	public String getTitle() {
		return title;
	}
	public String getPublishedAt() {
		return publishedAt;
	}
	public ThumbnailModel getThumbnails() {
		return thumbnails;
	}
	
}
