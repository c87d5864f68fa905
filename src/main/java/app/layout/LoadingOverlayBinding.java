/*
 * Checks that an inflated view holds the liveStreamGuide animation and wraps that view as the
 * overlay binding; bind is the entry point and check the validation step.
 */
package app.layout;

import android.view.View;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dradelin.R;

/**
 * View binding of the loading overlay include (layout loading_layout: RelativeLayout root holding
 * the liveStreamGuide animation). root and loadingOverlay are the same view.
 */
public class LoadingOverlayBinding {
    public final RelativeLayout root, loadingOverlay;

    protected LoadingOverlayBinding(RelativeLayout root) {
        this.root = loadingOverlay = root;
    }

    public static LoadingOverlayBinding bind(View view) {
        return new LoadingOverlayBinding(check(view));
    }

    protected static RelativeLayout check(View view) {
        if ((LottieAnimationView) view.findViewById(R.id.liveStreamGuide) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.liveStreamGuide)));
        }
        // The root itself is cast, so a root that is not a RelativeLayout throws
        // ClassCastException after the check passes.
        return (RelativeLayout) view;
    }
}
