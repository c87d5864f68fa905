package recyclerview;

import android.content.Context;
import android.view.View;

/**
 * Stand-in (declarations only) for androidx RecyclerView as the copied library code reads it
 * (RecyclerAccessibilityDelegate, MultiTypeCallback's adapter-update helpers): its package-private
 * fields under their real and their R8 names (y = mChildHelper, v = mRecycler, B0 = mState,
 * G = mLayout, E0/F0 = the item-change flags, V0 = DEBUG; M = getChildViewHolderInt,
 * I = findViewHolderForPosition).
 */
public class RecyclerView extends View {
    public static boolean V0;
    public app.tasks.Recycler mRecycler;
    public app.tasks.State mState;
    public ChildHelper y;
    public A0.Z_2 v;
    public StateFlags B0;
    public A0.T_2 G;
    public boolean E0;
    public boolean F0;

    public RecyclerView(Context context) {
        super(context);
    }

    /**
     * These queries answer false or null here; RecyclerView's report its real state,
     * getLayoutManager for one returning the layout manager set on it.
     */
    public boolean hasPendingAdapterUpdates() {
        return false;
    }

    public app.tasks.LayoutManager getLayoutManager() {
        return null;
    }

    public static A0.k0_2 M(View child) {
        return null;
    }

    public A0.k0_2 I(int position, boolean checkNewPosition) {
        return null;
    }

    /** RecyclerView's ChildHelper (m = getChildCount, l = getChildAt, x = mHiddenViews). */
    public static class ChildHelper {
        public Object x;

        public int m() {
            return 0;
        }

        public View l(int index) {
            return null;
        }
    }

    /** RecyclerView.State (f = mStructureChanged). */
    public static class StateFlags {
        public boolean f;
    }
}
