/*
 * Runs as a single JUnit test so that Robolectric can host the real MainActivity against the local
 * search server that Host starts. It drives the main looper until the list's adapter exists, then
 * prints every loaded row. Next it waits for a real thumbnail and draws the window's root view
 * into a bitmap written as PNG. The server is stopped in finally, so a timed-out wait does not
 * leave its port open.
 */
package com.dalmelin.videomate;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import com.dalmelin.videomate.fragment.FirstFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import youtube.SearchServer;

/**
 * Starts the app as it runs here, with Robolectric as its host, against the search stand-in:
 * prints the Latest rows and writes a screenshot to target/videomate.png. `mvn test -Dtest=AppLauncher`
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        SearchServer server = Host.startSearch();
        try {
            Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            Host.waitFor(Host::listShown);
            // Host.row binds a fresh holder for each index, so this reads every loaded row, not
            // only those on screen.
            for (int i = 0; i < Host.count(); i++) {
                View row = Host.row(i);
                System.out.println(Host.text(row, R.id.txtVideoName) + " | " + Host.text(row, R.id.txtVideoDate));
            }
            // The screenshot waits for the first row's thumbnail.
            Host.waitFor(() -> FirstFragment.rcVideoList.getChildCount() > 0 && Host.thumbnailLoaded(
                    (ImageView) FirstFragment.rcVideoList.getChildAt(0).findViewById(R.id.imgOperator)));

            View screen = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size; the NATIVE graphics mode set on the
            // class makes the Canvas drawing produce real pixels.
            Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(shot));
            try (FileOutputStream out = new FileOutputStream("target/videomate.png")) {
                // PNG is lossless, so the quality of 100 is ignored. The target folder must
                // already exist, as it does under a Maven build.
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/videomate.png");
        } finally {
            server.stop();
        }
    }
}
