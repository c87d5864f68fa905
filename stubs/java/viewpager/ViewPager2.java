package viewpager;

import android.content.Context;
import android.view.View;

/**
 * Stand-in (declarations only) for androidx ViewPager2 (final, so not subclassed) as its
 * accessibility "previous page" command reads it: J = mUserInputEnabled, c = setCurrentItem
 * (package-private names in the real class).
 */
public class ViewPager2 extends View {
    public boolean J;

    public ViewPager2(Context context) {
        super(context);
    }

    /**
     * Always 0 here; ViewPager2 returns its current page.
     */
    public int getCurrentItem() {
        return 0;
    }

    public void c(int item) {
    }
}
