package P;

import android.view.View;

/** Stand-in (declarations only) for androidx.core's OnApplyWindowInsetsListener (l = onApplyWindowInsets). */
public interface u_2 {
    x0_2 l(View view, x0_2 insets);
}
