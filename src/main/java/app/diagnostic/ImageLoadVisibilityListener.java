/*
 * A Glide listener that hides a given view when an image loads and shows it when the load fails;
 * ImageUrlLoadListener attaches it to its single retry load.
 */
package app.diagnostic;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadVisibilityListener implements RequestListener {

    public final View view;

    public ImageLoadVisibilityListener(View view) {
        this.view = view;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        this.view.setVisibility(8);
        // Returning false lets Glide still deliver the resource or the error to the target as
        // usual.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        this.view.setVisibility(0);
        return false;
    }
}
