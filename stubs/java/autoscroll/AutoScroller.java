package autoscroll;

import android.view.View;
import android.widget.ListView;

/** Stand-in (declarations only) for androidx AutoScrollHelper (ListViewAutoScrollHelper) as its ScrollAnimationRunnable reads it. */
public class AutoScroller {
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;
    public ClampedScroller scroller;
    public View targetView;
    public ListView listView;

    public boolean shouldAnimate() {
        // Always false; the real helper checks scrollability.
        return false;
    }
}
