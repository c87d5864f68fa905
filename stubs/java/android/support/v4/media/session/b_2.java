package android.support.v4.media.session;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stands in for androidx.viewbinding.ViewBindings (not on the class path), which R8 merged into
 * this support class: k = findChildViewById, the generated view bindings' lookup of a direct
 * child's subtree by id.
 */
public final class b_2 {
    private b_2() {
    }

    public static View k(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
