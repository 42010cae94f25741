/*
 * Drives the app from its launcher screen to the main screen inside Robolectric and prints what
 * appears, asserting nothing. The splash activity is built and set up, the main looper is advanced
 * two seconds so work it posted can run, and the intent it started is handed to a second activity
 * controller. The drawer and the home grid of that main screen are then walked row by row through
 * their adapters.
 */
package am.sam.lovebridge;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start (README): launches the app as Android does, from LoveBridgeApplication and the launcher
 * SplashActivity, lets the splash pass and prints the screen that opens. Not run by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp extends Backend {

    @Test
    public void launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Without advancing the main looper, a start the splash posts with a delay would not yet
        // have run, and the next started intent could be null.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Robolectric records started intents but does not launch them, so the main screen is
        // built by hand from that intent, keeping its extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("SplashActivity opened " + next.getComponent().getShortClassName()
                + ", titled " + main.getTitle());
        ListView drawer = (ListView) main.findViewById(R.id.navList);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            // getView is given no recycled view, so each row is inflated afresh just to read its
            // title.
            TextView title = (TextView) drawer.getAdapter().getView(i, null, drawer).findViewById(R.id.title);
            System.out.println("  drawer " + i + ": " + title.getText());
        }
        GridView grid = (GridView) main.findViewById(R.id.postGridView);
        // The grid's adapter can still be empty right after setup, so the test waits until it
        // holds at least one post.
        await(() -> grid.getAdapter().getCount() > 0);
        System.out.println("Home grid, " + grid.getAdapter().getCount() + " posts:");
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            TextView title = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.hot_post_title);
            System.out.println("  " + title.getText());
        }
    }
}
