/*
 * Makes an ImageView square: it measures normally, then forces the height to equal the measured
 * width, so the width the layout gives decides the size.
 */
package am.i.sam.lovebridge.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImage extends ImageView {

    public SquareImage(Context context) {
        super(context);
    }

    public SquareImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Read after super.onMeasure so the width already reflects the parent's constraints; a
        // measured width of 120 gives 120x120 whatever height was measured.
        int w = getMeasuredWidth();
        setMeasuredDimension(w, w); // Snap to width
    }

}
