/*
 * Checks TouchImageView through Robolectric in one pass over a 400×400 view holding a 100×100
 * bitmap. The pass covers fitting, a two-finger pinch, a one-finger pan, and tap and long-press
 * dispatch. It reads the results back from the image matrix values.
 */
package am.i.sam.lovebridge.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import am.sam.lovebridge.Backend;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TouchImageViewTest extends Backend {
    /**
     * All events built by touch share this down time, as one gesture's events do.
     */
    private final long down = SystemClock.uptimeMillis();

    /** A touch event with one finger at each x, all at y 100. */
    private MotionEvent touch(int action, float... xs) {
        PointerProperties[] ids = new PointerProperties[xs.length];
        PointerCoords[] at = new PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            ids[i] = new PointerProperties();
            ids[i].id = i;
            at[i] = new PointerCoords();
            at[i].x = xs[i];
            at[i].y = 100;
            at[i].pressure = 1;
            at[i].size = 1;
        }
        // Puts the finger count and per-finger ids and coordinates into the event, so a pointer
        // action can carry two fingers.
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, xs.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static float[] matrix(TouchImageView view) {
        float[] values = new float[9];
        // Reads the values from a copy of the view's image matrix.
        new Matrix(view.getImageMatrix()).getValues(values);
        return values;
    }

    @Test
    public void fitsPinchZoomsPansAndPassesTapsAndLongPressesOn() {
        TouchImageView view = new TouchImageView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 400, 400);
        view.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // The fit scales 100 pixels to 400, a scale of 4.
        assertEquals(4f, matrix(view)[Matrix.MSCALE_X], 0.01f);

        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
        view.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 300));
        // The fingers spread from 200 apart to 320 apart, about 1.6 times.
        for (int step = 1; step <= 10; step++) {
            view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 100 - 6 * step, 300 + 6 * step));
        }
        view.onTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 40, 360));
        view.onTouchEvent(touch(MotionEvent.ACTION_UP, 40));
        float zoomed = matrix(view)[Matrix.MSCALE_X];
        // The fit scale times about 1.6 lands above 5, and MAX_ZOOM caps it at 4×3 = 12.
        assertTrue(zoomed > 5f && zoomed <= 12f);

        float left = matrix(view)[Matrix.MTRANS_X];
        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 130));
        view.onTouchEvent(touch(MotionEvent.ACTION_UP, 130));
        // The left edge starts at or below 0, so a 30-pixel drag right moves it by 30 unless that
        // would open a gap, in which case it stops at 0.
        assertEquals(Math.min(0, left + 30), matrix(view)[Matrix.MTRANS_X], 0.01f);

        int[] taps = new int[2];
        view.setOnClickListener(v -> taps[0]++);
        view.setOnLongClickListener(v -> ++taps[1] > 0);
        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
        view.onTouchEvent(touch(MotionEvent.ACTION_UP, 100));
        // Running the looper for a second lets the double-tap timeout pass, so the single tap is
        // confirmed and the click listener runs.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
        // The finger stays down past the long-press timeout, and mode is DRAG rather than ZOOM, so
        // the long-click listener runs once.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.onTouchEvent(touch(MotionEvent.ACTION_UP, 100));
        assertEquals(1, taps[0]);
        assertEquals(1, taps[1]);
    }
}
