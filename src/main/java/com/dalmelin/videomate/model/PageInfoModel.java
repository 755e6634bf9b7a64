package com.dalmelin.videomate.model;

/**
 * The number of matches over all pages; Gson reads the JSON number into the String.
 */
public class PageInfoModel {

	/**
	 * A string, so parse it before comparing with a row count.
	 */
	String totalResults;
	
	public String getTotalResults() {
		return totalResults;
	}
	
}
