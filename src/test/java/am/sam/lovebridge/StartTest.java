/*
 * Checks the launch path: once the main looper has advanced two seconds, the splash has started
 * MainActivity. That screen, built from the recorded intent, shows a drawer of six rows whose
 * first title is 首页, with PostListFragment in the content frame.
 */
package am.sam.lovebridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends Backend {

    @Test
    public void splashOpensMainScreenWithDrawer() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds of main-looper time let a delayed start from the splash run before the
        // started intent is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ListView drawer = (ListView) main.findViewById(R.id.navList);
        assertEquals(6, drawer.getAdapter().getCount());
        TextView first = (TextView) drawer.getAdapter().getView(0, null, drawer).findViewById(R.id.title);
        assertEquals("首页", first.getText().toString());
        // The fragment found in content_frame right after setup is the home list shown by default.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof PostListFragment);
    }
}
