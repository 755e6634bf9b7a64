package com.dalmelin.videomate.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore with the next page number when the last loaded row comes into view, once for
 * each size the list reaches.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;
    private int requestedAtCount = 0;
    /**
     * Page 1 is the initial load, so the first onLoadMore gets 2.
     */
    private int current_page = 1;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int totalItemCount = layoutManager.getItemCount();
        // With 10 rows, reaching row 9 asks for page 2 once. Further scrolls wait until the count
        // passes 10, so a slow page is not requested twice.
        if (totalItemCount > requestedAtCount
                && layoutManager.findLastVisibleItemPosition() == totalItemCount - 1) {
            requestedAtCount = totalItemCount;
            current_page++;
            onLoadMore(current_page);
        }
    }

    public abstract void onLoadMore(int current_page);
}
