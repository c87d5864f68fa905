/*
 * h does nothing and c is never initialised, so it stays null.
 */
package A0;

import java.util.ArrayList;

/** Stand-in (declarations only) for RecyclerView.Recycler (c = mCachedViews, h = recycleCachedViewAt). */
public class Z_2 {
    public ArrayList c;

    public void h(int cachedViewIndex) {
    }
}
