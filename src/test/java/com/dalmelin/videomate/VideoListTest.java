/*
 * Robolectric tests of the list screen against the local search server. Before each test, Host
 * points GlobalApp at the server and resets the shared static state; the server is stopped after
 * each test. Each test builds MainActivity and then runs the main looper through Host.waitFor
 * until the asynchronous search has filled FirstFragment's static views. The asserts check those
 * views, rows bound by Host.row, the latest toast, and the server's count of answered searches.
 */
package com.dalmelin.videomate;

import static com.dalmelin.videomate.Host.count;
import static com.dalmelin.videomate.Host.row;
import static com.dalmelin.videomate.Host.text;
import static com.dalmelin.videomate.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.dalmelin.videomate.fragment.FirstFragment;
import com.dalmelin.videomate.util.GlobalApp;
import com.dalmelin.videomate.util.Utility;

import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import youtube.SearchServer;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    private SearchServer server;

    @Before
    public void startSearch() throws Exception {
        server = Host.startSearch();
    }

    @After
    public void stopSearch() {
        server.stop();
    }

    @Test
    public void startShowsLatestFirstPageNewestFirst() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(Host::listShown);

        // Ten rows is one page; the counts in the paging test, 10, 20 and 25, fit a page size of
        // 10.
        assertEquals(10, count());
        View first = row(0);
        assertEquals("Bhangra Night - Punjabi video songs", text(first, R.id.txtVideoName));
        // The row shows publishedAt reformatted as day, short month, year and a 12-hour time.
        assertEquals("28 Mar 2017 06:45 PM", text(first, R.id.txtVideoDate));
        assertEquals("Monsoon Love - Hindi video songs", text(row(1), R.id.txtVideoName));
        // The progress bar appears only on the last loaded row while more matches remain; the
        // paging test checks that it is gone once all 25 are in.
        assertEquals(View.GONE, first.findViewById(R.id.prbar).getVisibility());
        assertEquals(View.VISIBLE, row(9).findViewById(R.id.prbar).getVisibility());
    }

    @Test
    public void drawerCategoryShowsOnlyItsVideos() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(Host::listShown);
        ListView drawer = activity.findViewById(R.id.left_drawer);
        // Cleared so that the next wait sees the new fragment's list rather than the one already
        // showing.
        FirstFragment.rcVideoList = null;

        // Position 3 picks the fourth drawer entry, Tamil. A null view is fine because the
        // listener uses only the position.
        drawer.performItemClick(null, 3, 3);
        waitFor(Host::listShown);

        assertEquals("Tamil", GlobalApp.SearchName);
        // The server keeps only titles that contain every query word, so all four rows must be
        // Tamil titles.
        assertEquals(4, count());
        for (int i = 0; i < count(); i++) {
            assertTrue(text(row(i), R.id.txtVideoName).endsWith("- Tamil video songs"));
        }
    }

    /** Scrolls to the last row, then on a little more while the page may be loading. */
    private static void scrollToTheEndAndOn() {
        // scrollToPosition takes effect at the next layout, so the looper is idled before the next
        // step.
        FirstFragment.rcVideoList.scrollToPosition(count() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The one-pixel step up and back produces further scroll events while the last row is
        // visible, which is the condition the endless-scroll listener checks; repeated events at
        // the same list size must not load again.
        FirstFragment.rcVideoList.scrollBy(0, -1);
        FirstFragment.rcVideoList.scrollBy(0, 1);
    }

    @Test
    public void scrollingToTheEndLoadsEachPageOnceUntilTotalResults() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(Host::listShown);

        // Each pass scrolls to the current end. At 10 rows, page 2 brings the list to 20; at 20,
        // page 3 brings it to 25. The pass at 25 finds nothing left, so the count stays 25.
        for (int loaded : new int[] {20, 25, 25}) {
            scrollToTheEndAndOn();
            waitFor(() -> count() == loaded);
        }
        // An extra second of looper time lets any duplicate request arrive before the counts are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Row 24 is the 25th and oldest match, because the server orders results newest first.
        assertEquals("Canal Bank - Punjabi video songs", text(row(24), R.id.txtVideoName));
        // Three searches: the first page and two scroll loads. Reaching 25 rows, all of
        // totalResults, must not send a fourth.
        assertEquals(3, server.searches.get());
        assertEquals(25, count());
        assertEquals(View.GONE, row(24).findViewById(R.id.prbar).getVisibility());
    }

    @Test
    public void searchWithNoMatchShowsNotFound() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(Host::listShown);

        GlobalApp.SearchName = "Klingon";
        // Replacing the fragment directly, without the drawer, runs a search for a word that no
        // title contains.
        activity.getFragmentManager().beginTransaction().replace(R.id.content_frame, new FirstFragment()).commit();
        waitFor(() -> FirstFragment.txtMessage.getVisibility() == View.VISIBLE);

        assertEquals("Videos Not Found.Please Search With Proprer Name", FirstFragment.txtMessage.getText().toString());
        assertEquals(View.VISIBLE, FirstFragment.layoutDataNotFound.getVisibility());
        assertEquals(View.GONE, FirstFragment.rcVideoList.getVisibility());
    }

    @Test
    public void offlineShowsNotFoundLayoutAndSendsNoRequest() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what Utility.isConnectingToInternet treats as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Robolectric.buildActivity(MainActivity.class).setup();
        // A fixed second of looper time is used instead of waitFor, because the point is that no
        // search ever reaches the server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(View.VISIBLE, FirstFragment.layoutDataNotFound.getVisibility());
        assertEquals(View.VISIBLE, FirstFragment.txtMessage.getVisibility());
        assertEquals(View.GONE, FirstFragment.rcVideoList.getVisibility());
        assertEquals(GlobalApp.LABEL_Internet, ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.searches.get());
    }

    @Test
    public void unusableResponseFallsBackToWebView() throws Exception {
        GlobalApp.DEVELOPER_KEY = " ";
        Robolectric.buildActivity(MainActivity.class).setup();
        // The asserts expect the WebView to be loaded with GlobalApp.url and shown in place of
        // both the list and the not-found layout.
        waitFor(() -> FirstFragment.webView.getVisibility() == View.VISIBLE);

        assertEquals(GlobalApp.url, shadowOf(FirstFragment.webView).getLastLoadedUrl());
        assertEquals(View.GONE, FirstFragment.rcVideoList.getVisibility());
        assertEquals(View.GONE, FirstFragment.layoutDataNotFound.getVisibility());
    }

    @Test
    @SuppressWarnings("deprecation")
    public void httpsClientVerifiesCertificatesAndKeepsHttp() {
        // A DefaultHttpClient already registers http on 80 and https. Registering https again
        // replaces that entry, so the asserts check the new entry and that http is untouched.
        SchemeRegistry schemes = Utility.getHttpsClient(new DefaultHttpClient()).getConnectionManager().getSchemeRegistry();
        Scheme https = schemes.getScheme("https");
        assertEquals(443, https.getDefaultPort());
        SSLSocketFactory factory = (SSLSocketFactory) https.getSocketFactory();
        // assertNotSame rules out only the allow-all verifier object; any other verifier passes.
        assertNotSame(SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER, factory.getHostnameVerifier());
        assertEquals(80, schemes.getScheme("http").getDefaultPort());
    }
}
