/*
 * Tests the path from a list row to playback. Before each test the app loads the first page, the
 * third row is clicked, and VideoDetailActivity is built from the intent recorded on the main
 * activity. play() clicks the detail screen's button and builds VideoViewActivity from the next
 * recorded intent. Robolectric does not launch a started activity by itself, so each screen is
 * built from getNextStartedActivity.
 */
package com.dalmelin.videomate;

import static com.dalmelin.videomate.Host.row;
import static com.dalmelin.videomate.Host.text;
import static com.dalmelin.videomate.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import com.dalmelin.videomate.util.GlobalApp;
import com.dalmelin.videomate.util.VideoViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import youtube.SearchServer;

@RunWith(RobolectricTestRunner.class)
public class VideoPlaybackTest {

    private SearchServer server;
    private VideoDetailActivity detail;

    /** Starts the app, waits for the list and taps its third row. */
    @Before
    public void tapThirdRow() throws Exception {
        server = Host.startSearch();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(Host::listShown);

        // The holder from Host.row is not on screen, but the click listener on layoutItem still
        // fires, and the intent it starts is recorded on main.
        row(2).findViewById(R.id.layoutItem).performClick();
        detail = Robolectric.buildActivity(VideoDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @After
    public void stopSearch() {
        server.stop();
    }

    private Activity play() {
        detail.findViewById(R.id.btnPlay).performClick();
        return Robolectric.buildActivity(VideoViewActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
    }

    @Test
    public void tappedRowOpensItsDetails() throws Exception {
        assertEquals("Temple Town - Tamil video songs",
                text(detail.getWindow().getDecorView(), R.id.txtTitle));
        ImageView thumbnail = detail.findViewById(R.id.imgThumbnail);
        waitFor(() -> Host.thumbnailLoaded(thumbnail));
    }

    @Test
    public void playCuesTheTappedVideo() {
        Activity player = play();

        // Host reset itemPosition to 0, so 2 shows the value came from the tapped row.
        assertEquals(2, GlobalApp.itemPosition);
        // Here the player view displays the cued video id as its text, which shows which video
        // would play.
        assertEquals("vid03tam", text(player.getWindow().getDecorView(), R.id.youtube_player));
    }

    @Test
    public void blankDeveloperKeyTellsWhyThePlayerFailed() {
        // With an empty key the player's initialisation fails; the toast's text matches the one
        // YouTubeFailureRecoveryActivity builds from the result, and since nothing is cued the
        // view's text stays empty.
        GlobalApp.DEVELOPER_KEY = "";
        Activity player = play();

        assertTrue(ShadowToast.getTextOfLatestToast().contains("BLANK_DEVELOPER_KEY"));
        assertEquals("", text(player.getWindow().getDecorView(), R.id.youtube_player));
    }
}
