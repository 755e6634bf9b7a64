package com.dalmelin.videomate;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmelin.videomate.fragment.FirstFragment;
import com.dalmelin.videomate.util.GlobalApp;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import youtube.SearchServer;

/** What the tests and the launcher share: the search stand-in, and waiting on the app's threads. */
final class Host {

    /** Starts the stand-in, points the app at it with a usable key, and forgets the last list and row. */
    static SearchServer startSearch() throws IOException {
        SearchServer server = new SearchServer();
        GlobalApp.SEARCH_URL = server.searchUrl();
        GlobalApp.DEVELOPER_KEY = "test-key";
        // So that listShown cannot pass on a list left from an earlier run.
        FirstFragment.rcVideoList = null;
        GlobalApp.itemPosition = 0;
        return server;
    }

    /** Runs the main looper until done holds, for five seconds at most. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 250 rounds of 20 ms make about five seconds. idle() runs posted main-thread work, such
        // as a finished request's callback.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checks once more, so a condition met in the last round still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    static boolean listShown() {
        return FirstFragment.rcVideoList != null && FirstFragment.rcVideoList.getAdapter() != null;
    }

    static int count() {
        return FirstFragment.rcVideoList.getAdapter().getItemCount();
    }

    /** True once the stand-in's thumbnail, 320 pixels wide, has replaced the 160-pixel placeholder. */
    static boolean thumbnailLoaded(ImageView view) {
        return view.getDrawable().getIntrinsicWidth() == 320;
    }

    /** The list's row at position, bound as the list binds it. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static View row(int position) {
        RecyclerView.Adapter adapter = FirstFragment.rcVideoList.getAdapter();
        // View type 0 for every row. Binding a fresh holder gives a row's content even when it is
        // off screen.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(FirstFragment.rcVideoList, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
