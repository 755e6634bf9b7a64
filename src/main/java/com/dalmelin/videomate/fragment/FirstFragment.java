/*
 * Shows a single-column list of video search results with endless paging and a bottom banner ad.
 * Views and paging state are public static fields, so GetVideoListAsync and VideoAdapter reach
 * them without a fragment reference. The flow is: setView shows a spinner and starts the first
 * fetch, the task calls the static setData, and scrolling near the end fetches the next page with
 * the stored token. Because the fields are static, each new inflation of the fragment replaces the
 * views that earlier fetches update.
 */
package com.dalmelin.videomate.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalmelin.videomate.R;
import com.dalmelin.videomate.adapter.VideoAdapter;
import com.dalmelin.videomate.async.GetVideoListAsync;
import com.dalmelin.videomate.model.ItemsModel;
import com.dalmelin.videomate.model.ResponseModel;
import com.dalmelin.videomate.util.EndlessRecyclerOnScrollListener;
import com.dalmelin.videomate.util.Utility;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.banner.Banner;

import java.util.ArrayList;

public class FirstFragment extends Fragment {

    /**
     * Holds the total result count as a string from the first page's pageInfo. The scroll listener
     * and VideoAdapter parse it, so it must be set before either runs.
     */
    public static String totalItems;

    public static RecyclerView rcVideoList;
    private static GridLayoutManager layoutManager;
    private static VideoAdapter adapter;

    public static ProgressBar prbar;
    public static RelativeLayout layoutDataNotFound;

    public static LinearLayout layoutImage;
    public static TextView txtMessage;

    /**
     * Holds the most recently received page; its nextPageToken drives the next "more" fetch.
     */
    private static ResponseModel response = new ResponseModel();
    /**
     * This is the same list instance the adapter holds, so appending to it and notifying shows new
     * rows without rebuilding the adapter.
     */
    public static ArrayList<ItemsModel> videoItems;

    public static WebView webView;
    private StartAppAd startAppAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                R.layout.fragment_first_tab, container, false);
        startAppAd = new StartAppAd(getActivity());

        setView(rootView);

        RelativeLayout layoutMain = (RelativeLayout) rootView.findViewById(R.id.layoutMain);

        // The banner is added in code on top of the inflated layout, centred and aligned to the
        // bottom of layoutMain.
        Banner banner = new Banner(getActivity());
        RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        layoutMain.addView(banner, bannerParameters);
        return rootView;
    }

    private void setView(View rootView) {
        webView = (WebView) rootView.findViewById(R.id.webView1);
        webView.setVisibility(View.GONE);

        prbar = (ProgressBar) rootView.findViewById(R.id.prbar);
        rcVideoList = (RecyclerView) rootView.findViewById(R.id.rcVideoList);
        layoutDataNotFound = (RelativeLayout) rootView.findViewById(R.id.layoutDataNotFound);
        layoutImage = (LinearLayout) rootView.findViewById(R.id.layoutImage);
        layoutManager = new GridLayoutManager(getActivity(), 1);
        txtMessage = (TextView) rootView.findViewById(R.id.txtMessage);

        Typeface fontType = Typeface.createFromAsset(getActivity().getAssets(), "font/Arial Rounded MT Bold Bold.ttf");
        txtMessage.setTypeface(fontType);

        // Starting state: the placeholder container shows only the spinner while the first page
        // loads.
        layoutDataNotFound.setVisibility(View.VISIBLE);
        prbar.setVisibility(View.VISIBLE);
        layoutImage.setVisibility(View.GONE);
        txtMessage.setVisibility(View.GONE);
        rcVideoList.setVisibility(View.GONE);
        // The first page is requested with an empty token and the tag "first".
        if (Utility.isConnectingToInternet(getActivity())) {
            loadMoreData("", "first");
        } else {
            layoutDataNotFound.setVisibility(View.VISIBLE);
            prbar.setVisibility(View.GONE);
            layoutImage.setVisibility(View.VISIBLE);
            txtMessage.setVisibility(View.VISIBLE);
            rcVideoList.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            // With no connection the placeholder image and message replace the spinner, and
            // setNotify is called.
            Utility.setNotify(getActivity());
        }
        rcVideoList.setOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            public Integer totalCount;

            @Override
            public void onLoadMore(int current_page) {
                totalCount = layoutManager.getItemCount();
                // Paging stops once the layout manager holds as many items as totalItems. Example:
                // totalItems "100" with 40 items loaded fetches again; at 100 it stops.
                if (!Integer.valueOf(totalItems).equals(totalCount)) {
                    if (Utility.isConnectingToInternet(getActivity())) {
                        loadMoreData(response.getNextPageToken(), "more");
                    } else {
                        Utility.setNotify(getActivity());
                    }
                }
            }
        });
    }

    /**
     * Checks connectivity again, because the scroll path and the first-load path both reach this
     * method.
     */
    private void loadMoreData(String nextpagetoken, String tag) {
        if (Utility.isConnectingToInternet(getActivity())) {
            new GetVideoListAsync(getActivity(), nextpagetoken, tag).execute();
        } else {
            Utility.setNotify(getActivity());
        }

    }

    /**
     * A response with no prevPageToken is treated as a first page: the list and adapter are
     * replaced, or the not-found message shows if it has no items. Any other response appends its
     * items. Example: a first page of 20 items sets totalItems from pageInfo; a next page of 20
     * with a prev token brings the list to 40. A null response shows the placeholder image and
     * message.
     */
    public static void setData(Activity activity, ResponseModel responses, String tag) {
        if (responses != null) {
            response = responses;
            Log.v("AAA", "onresume" + responses.getPrevPageToken());
            if (responses.getPrevPageToken() == null) {
                if (responses.getItems().size() > 0) {

                    totalItems = responses.getPageInfo().getTotalResults();
                    webView.setVisibility(View.GONE);
                    layoutDataNotFound.setVisibility(View.GONE);
                    prbar.setVisibility(View.GONE);
                    txtMessage.setVisibility(View.GONE);
                    layoutImage.setVisibility(View.GONE);
                    rcVideoList.setVisibility(View.VISIBLE);
                    videoItems = responses.getItems();
                    adapter = new VideoAdapter(activity, videoItems);
                    rcVideoList.setAdapter(adapter);
                    rcVideoList.setLayoutManager(layoutManager);
                } else {
                    layoutDataNotFound.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    prbar.setVisibility(View.GONE);
                    txtMessage.setVisibility(View.VISIBLE);
                    txtMessage.setText("Videos Not Found.Please Search With Proprer Name");
                    layoutImage.setVisibility(View.VISIBLE);
                    rcVideoList.setVisibility(View.GONE);
                }
            } else {
                // Appending relies on videoItems and adapter already having been set by a first
                // page.
                videoItems.addAll(responses.getItems());
                adapter.notifyDataSetChanged();
            }
        } else {
            layoutDataNotFound.setVisibility(View.VISIBLE);
            prbar.setVisibility(View.GONE);
            txtMessage.setVisibility(View.VISIBLE);
            layoutImage.setVisibility(View.VISIBLE);
            rcVideoList.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
        }
    }

    /**
     * The ad object must follow the fragment's lifecycle, so resume and pause are forwarded to it.
     */
    @Override
    public void onResume() {
        super.onResume();
        startAppAd.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
    }


}
