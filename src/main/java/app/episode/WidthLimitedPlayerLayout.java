/*
 * A LinearLayout tied to the player activity, keeping its measured width between minWidth and
 * maxWidth pixels with the same rule as WidthLimitedLayout. Both bounds are fixed at construction.
 */
package app.episode;

import android.view.View;
import android.widget.LinearLayout;

import com.dradelin.player.PlayerActivity;

public final class WidthLimitedPlayerLayout extends LinearLayout {
    public final int maxWidth;
    public final int minWidth;

    public WidthLimitedPlayerLayout(int maxWidth, int minWidth, PlayerActivity playerActivity) {
        super(playerActivity);
        this.maxWidth = maxWidth;
        this.minWidth = minWidth;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        // An unspecified width mode (0), or a parent size above maxWidth, is replaced by an
        // AT_MOST maxWidth spec. Example: with maxWidth 704, a parent offering exactly 1280 gives
        // children at most 704, while exactly 600 passes through unchanged.
        if (View.MeasureSpec.getMode(widthMeasureSpec) == 0 || size > this.maxWidth) {
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(this.maxWidth, Integer.MIN_VALUE);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after the normal measure. A width below minWidth, such as 250 against 358, is
        // raised to minWidth, and the height stays unchanged.
        if (getMeasuredWidth() < this.minWidth) {
            setMeasuredDimension(this.minWidth, getMeasuredHeight());
        }
    }
}
