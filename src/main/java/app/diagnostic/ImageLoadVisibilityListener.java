package app.diagnostic;

import android.view.View;

import requests.LoadListener;

import targets.LoadTarget;

/**
 * Hides the given view once the image is ready and shows it on failure. Returning false leaves the
 * failure unhandled for the loader.
 */
public final class ImageLoadVisibilityListener implements LoadListener {

    public final View view;

    public ImageLoadVisibilityListener(View view) {
        this.view = view;
    }

    @Override
    public final void onReady(Object resource, int dataSource, Object model) {
        this.view.setVisibility(8);
    }

    @Override
    public final boolean onFailed(LoadTarget target) {
        this.view.setVisibility(0);
        return false;
    }
}
