/*
 * Keeps app-wide mutable static state: UI labels, API keys, the search endpoint and the current
 * selection. setUrl builds a search request from SEARCH_URL and DEVELOPER_KEY, so both must be set
 * before it runs. It stores the result in Url and also returns it. VideoViewActivity reads
 * itemPosition to pick the video to play.
 */
package com.dalmelin.videomate.util;

import java.net.URLEncoder;

public class GlobalApp {

    public static String APPNAME = "HD Video";

    public static String LABEL_LOADING = "Loading...";
    public static String MSG_EXIT = "Press again to exit.";
    public static String LABEL_Internet = "Please check your internet connection.";
    public static String LABEL_EXIT = "Would you please rate me ? if you need any changes, just make a request in review comment !";

    /**
     * The search service's endpoint; tests and the launcher point it at the stand-in on localhost.
     */
    public static String SEARCH_URL = "https://www.googleapis.com/youtube/v3/search";

    public static String SearchName = "";
    public static String Url;

    public static int itemPosition = 0;

    public static final String APPLICATION_ID = "YOUR_APPLICATION_ID";
    public static final String SECRET_KEY = "YOUR_SECRET_KEY";
    public static final String VERSION = "v1";
    public static String DEVELOPER_KEY = "YOUR_DEVELOPER_KEY";

    public static String BANNER_KEY = "";
    public static String FULL_KEY = "";

    public static String setUrl(String data,String pageToken) {

        // Spaces become '+' when encoded, so data "rain" with pageToken "ABC" gives
        // "?part=snippet&q=rain+video+songs&type=video&order=date&key=<trimmed
        // key>&maxResults=10&pageToken=ABC"; pageToken is appended as given.
        Url = SEARCH_URL + "?part=snippet&q="
                + URLEncoder.encode(data + " video songs")
                + "&type=video&order=date&key=" + DEVELOPER_KEY.trim() + "&maxResults=10&pageToken="+pageToken;

        return Url;

    }

    public static int sideMenuPosition = 0;

    public static String url = "https://m.youtube.com/";

}
