/*
 * Field c is never set here; only the size constructor exists.
 */
package A0;

import android.view.ViewGroup;

/** Stand-in (declarations only) for RecyclerView.LayoutParams (c = mPendingInvalidate). */
public class U_2 extends ViewGroup.MarginLayoutParams {
    public boolean c;

    public U_2(int width, int height) {
        super(width, height);
    }
}
