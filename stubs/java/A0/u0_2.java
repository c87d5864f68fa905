/*
 * Declares five accessors and nothing else.
 */
package A0;

import android.view.View;

/** Stand-in (declarations only) for RecyclerView's ViewBoundsCheck.Callback (m getChildAt, n getParentStart, g getParentEnd, i getChildStart, q getChildEnd). */
public interface u0_2 {
    View m(int index);

    int n();

    int g();

    int i(View view);

    int q(View view);
}
