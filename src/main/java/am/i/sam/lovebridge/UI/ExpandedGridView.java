/*
 * Subclasses GridView with three constructors that pass the context, XML attributes and default
 * style straight to the parent, and adds no behavior of its own.
 */
package am.i.sam.lovebridge.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ExpandedGridView extends GridView
{
    public ExpandedGridView(Context context)
    {
        super(context);
    }

    public ExpandedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandedGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
