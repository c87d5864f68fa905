/*
 * Wraps the loading overlay binding under a second class name. Because the constructor is private,
 * bind is the only way to get one; it passes the view through check and hands the result to the
 * parent class.
 */
package app.viewbinding;

import android.view.View;
import android.widget.RelativeLayout;

import app.layout.LoadingOverlayBinding;

/** The loading overlay binding under the name the favourites screen uses; see app.layout.LoadingOverlayBinding. */
public final class LoadingBinding extends LoadingOverlayBinding {
    private LoadingBinding(RelativeLayout root) {
        super(root);
    }

    public static LoadingBinding bind(View view) {
        return new LoadingBinding(check(view));
    }
}
