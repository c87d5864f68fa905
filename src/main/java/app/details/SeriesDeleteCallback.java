/*
 * Passes added as false, so a successful reply shows the plain icon and the add label and sets
 * loaded to true.
 */
package app.details;

import com.dradelin.activity.SeriesDetailsActivity;

/** Handles the reply to removing the series from favorites: SeriesSaveCallback's handling, the other way round. */
public final class SeriesDeleteCallback extends SeriesSaveCallback {
    public SeriesDeleteCallback(SeriesDetailsActivity activity) {
        super(activity, false);
    }
}
