/*
 * Getters return fixed 0 or null; the four callbacks do nothing.
 */
package A0;

import android.view.View;

/** Stand-in (declarations only) for RecyclerView.LayoutManager as R8 named its members (o width, J paddingRight, M paddingLeft, w getChildAt, G/A decorated top/bottom; h0/j0/k0/m0 the items-changed callbacks). */
public class T_2 {
    public int o;

    public int J() {
        return 0;
    }

    public int M() {
        return 0;
    }

    public View w(int index) {
        return null;
    }

    public int G(View child) {
        return 0;
    }

    public int A(View child) {
        return 0;
    }

    public void h0(int positionStart, int itemCount) {
    }

    public void j0(int from, int to) {
    }

    public void k0(int positionStart, int itemCount) {
    }

    public void m0(Object recyclerView, int positionStart, int itemCount) {
    }
}
