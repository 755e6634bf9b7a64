/*
 * One search result: its id object and its snippet of descriptive fields.
 */
package com.dalmelin.videomate.model;

public class ItemsModel {

	IdModel id;
	SnippetModel snippet;
	
	public IdModel getId() {
		return id;
	}
	public SnippetModel getSnippet() {
		return snippet;
	}
	
}
