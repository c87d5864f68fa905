/*
 * Re-runs a details request once the user has picked a server. The kind set at construction
 * selects the page type that owner belongs to. run shows that page's loading view and then asks
 * for the data again.
 */
package app.actions;

import android.view.View;

import app.details.MovieDetailsCallback;
import app.details.SeriesDetailsCallback;

/**
 * The retry of a details request, run by ServerPickerDialog after the user picked a server:
 * kind 3 asks for the movie's sources again, kind 4 for the series' seasons, with the loading
 * view shown meanwhile.
 */
public final class RetryAction implements Runnable {
    public final Object owner;
    public final int kind;
    public final String id;

    public RetryAction(Object owner, int kind, String id) {
        this.owner = owner;
        this.kind = kind;
        this.id = id;
    }

    @Override
    public void run() {
        // Any kind other than 3 takes the series branch, so the owner's type must match the kind
        // or the cast in run throws ClassCastException.
        switch (kind) {
            case 3: {
                com.dradelin.activity.MovieDetailsActivity activity = ((MovieDetailsCallback) owner).activity;
                // The view is made visible before the request is issued, so it already shows while
                // the request runs.
                activity.loadingLayout.setVisibility(View.VISIBLE);
                activity.loadMovieServers(id);
                return;
            }
            default: {
                com.dradelin.activity.SeriesDetailsActivity activity = ((SeriesDetailsCallback) owner).activity;
                activity.commentsLayout.setVisibility(View.VISIBLE);
                activity.requestVideos(id);
            }
        }
    }
}
