/*
 * a mirrors itemView; q always returns false and b and n do nothing.
 */
package A0;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView.ViewHolder as the copied RecyclerView internals in MultiTypeCallback read it: a = itemView. */
public class k0_2 extends RecyclerView.ViewHolder {
    public final View a;

    public k0_2(View itemView) {
        super(itemView);
        this.a = itemView;
    }

    /** Members only the copied RecyclerView internals in MultiTypeCallback touch (declarations only): c = mPosition, q = shouldIgnore, b = addFlags, n = offsetPosition. */
    public int c;

    public boolean q() {
        return false;
    }

    public void b(int flags) {
    }

    public void n(int offset, boolean applyToPreLayout) {
    }
}
