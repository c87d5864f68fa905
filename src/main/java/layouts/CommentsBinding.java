/*
 * Gives the overlay binding this name. bind passes the view through the inherited check before
 * wrapping it, and the private constructor leaves bind as the only way to make one.
 */
package layouts;

import android.view.View;
import android.widget.RelativeLayout;

import app.layout.LoadingOverlayBinding;

/** The loading overlay binding under the name the series page uses; see app.layout.LoadingOverlayBinding. */
public final class CommentsBinding extends LoadingOverlayBinding {
    private CommentsBinding(RelativeLayout root) {
        super(root);
    }

    public static CommentsBinding bind(View view) {
        return new CommentsBinding(check(view));
    }
}
