/*
 * A LinearLayout whose measured width stays between minWidth and maxWidth pixels, so a dialog
 * built on it neither spans the screen nor collapses. Both bounds are fixed at construction.
 */
package app.episode;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public final class WidthLimitedLayout extends LinearLayout {
    public final int maxWidth;
    public final int minWidth;

    public WidthLimitedLayout(int maxWidth, int minWidth, Context context) {
        super(context);
        this.maxWidth = maxWidth;
        this.minWidth = minWidth;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        // Mode 0 is MeasureSpec.UNSPECIFIED, and Integer.MIN_VALUE matches the AT_MOST mode bits.
        // An unbounded or too-wide parent spec therefore becomes "at most maxWidth". Example: with
        // maxWidth 1056, an exact 1920 becomes at most 1056.
        if (View.MeasureSpec.getMode(widthMeasureSpec) == 0 || size > this.maxWidth) {
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(this.maxWidth, Integer.MIN_VALUE);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // After the normal measure, a result narrower than minWidth is widened to it. The height
        // is kept as measured.
        if (getMeasuredWidth() < this.minWidth) {
            setMeasuredDimension(this.minWidth, getMeasuredHeight());
        }
    }
}
