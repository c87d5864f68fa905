package Q;

import android.view.View;

/** Stand-in (declarations only) for androidx's AccessibilityViewCommand (c = perform) as R8 merged it into the switch classes. */
public interface s_2 {
    boolean c(View view);
}
