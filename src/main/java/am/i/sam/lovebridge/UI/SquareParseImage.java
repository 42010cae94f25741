/*
 * Gives the Parse SDK's ParseImageView the same square measuring as SquareImage: the parent
 * measures first, then the height is set to the measured width.
 */
package am.i.sam.lovebridge.UI;

import android.content.Context;
import android.util.AttributeSet;

import com.parse.ParseImageView;

public class SquareParseImage extends ParseImageView {

    public SquareParseImage(Context context) {
        super(context);
    }

    public SquareParseImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A measured width of 200 yields 200x200, discarding the height the parent's measure
        // produced.
        int w = getMeasuredWidth();
        setMeasuredDimension(w, w); // Snap to width
    }

}
