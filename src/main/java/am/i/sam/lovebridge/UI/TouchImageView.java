/*
 * Shows a drawable through its own image matrix, fitted and centred whenever the drawable or the
 * view size changes. A pinch scales it between 1 and MAX_ZOOM times that fit, and a one-finger
 * drag moves it only while it is zoomed. Every touch event goes to the scale detector and the tap
 * detector before the switch that tracks the drag. After each scale or pan, fixTranslation pulls
 * the picture back into place.
 */
package am.i.sam.lovebridge.UI;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Fits its picture, zooms it with a pinch and pans it while zoomed. A tap reaches the click
 * listener and a long press the long-click listener.
 */
public class TouchImageView extends ImageView {
    /**
     * Counts from the fitted size, so with a 4× fit the matrix scale can reach 12.
     */
    private static final float MAX_ZOOM = 3f;
    private final Matrix matrix = new Matrix();
    private final PointF last = new PointF();
    private TouchMode mode = TouchMode.NONE;
    private ZoomState state = new ZoomState(this, 1f, 0f, 0f, ScaleType.FIT_CENTER);
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector = new GestureDetector(context, new TapListener());
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /**
     * Shows the whole picture centred in the view, at zoom 1.
     */
    private void fitImage() {
        Drawable d = getDrawable();
        // matrix is still null if the ImageView constructor sets a drawable before this class's
        // fields exist. A view that is not laid out, or a drawable with no intrinsic size, has
        // nothing to fit yet.
        if (matrix == null || d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        // For example, a 100×100 picture in a 400×400 view maps to 0..400, a scale of 4.
        matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        state = new ZoomState(this, 1f, getWidth() / 2f, getHeight() / 2f, state.scaleType);
        setImageMatrix(matrix);
    }

    /**
     * Keeps the picture centred where it is smaller than the view and its edges at the view's
     * edges where it is larger.
     */
    private void fixTranslation() {
        Drawable d = getDrawable();
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(r);
        matrix.postTranslate(fix(r.left, r.right, getWidth()), fix(r.top, r.bottom, getHeight()));
        setImageMatrix(matrix);
    }

    /**
     * Returns the shift for one axis. With size 400, a picture at 50..250 moves by 50 to 100..300.
     * One at 100..900 moves by -100, and one at -200..600 stays where it is.
     */
    private static float fix(float start, float end, float size) {
        if (end - start <= size) {
            return (size - start - end) / 2;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // The detectors run first, so onScaleBegin has already set ZOOM when pinch moves reach the
        // switch, and those moves do not pan.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                mode = TouchMode.DRAG;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == TouchMode.DRAG && state.zoom > 1f) {
                    matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    fixTranslation();
                }
                // This is set on every move, so a later pan starts from the current finger
                // position and does not jump.
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting one finger of a pinch ends it, and the other finger does not pan until a
                // new ACTION_DOWN.
                mode = TouchMode.NONE;
                break;
            default:
                break;
        }
        return true;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            mode = TouchMode.ZOOM;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The total zoom is clamped and only the step is applied. At zoom 2 a factor of 2 asks
            // for 4, is capped at 3, and postScale gets 1.5.
            float zoom = Math.max(1f, Math.min(MAX_ZOOM, state.zoom * detector.getScaleFactor()));
            float factor = zoom / state.zoom;
            state.zoom = zoom;
            state.focusX = detector.getFocusX();
            state.focusY = detector.getFocusY();
            matrix.postScale(factor, factor, state.focusX, state.focusY);
            fixTranslation();
            return true;
        }
    }

    private class TapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return performClick();
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // A long press during a pinch does not reach the long-click listener.
            if (mode != TouchMode.ZOOM) {
                performLongClick();
            }
        }
    }
}
