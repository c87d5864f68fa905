package android.support.v4.media.session;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Adapter: androidx.viewbinding.ViewBindings, which R8 merged into this support class:
 * k = findChildViewById, the generated view bindings' lookup of a direct child's subtree by id.
 */
public final class b_2 {
    private b_2() {
    }

    public static View k(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
