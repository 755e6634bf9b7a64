package com.dalmelin.videomate.model;

import java.util.ArrayList;

/**
 * One page of search results; nextPageToken is absent on the last page, prevPageToken on the first.
 */
public class ResponseModel {

	/**
	 * An error body such as {"error": ...} parses with every field here null.
	 */
	String nextPageToken;
	String prevPageToken;
	PageInfoModel pageInfo;
	ArrayList<ItemsModel> items;
	
	public String getNextPageToken() {
		return nextPageToken;
	}
	public String getPrevPageToken() {
		return prevPageToken;
	}
	public PageInfoModel getPageInfo() {
		return pageInfo;
	}
	public ArrayList<ItemsModel> getItems() {
		return items;
	}
	
}
