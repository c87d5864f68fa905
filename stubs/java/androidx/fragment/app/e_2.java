package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in (declarations only) for a fragment special-effects end action: b container, c view, d the operation to complete (a). */
public class e_2 {
    public ViewGroup b;
    public View c;
    public Operation d;

    /** The special-effects operation (a = complete). */
    public static class Operation {
        public void a() {
        }
    }
}
