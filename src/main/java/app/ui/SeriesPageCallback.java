/*
 * Receives one page of series for a SeriesFragment, appends it to both the adapter and the items
 * list, and advances page. Adult items are kept only when serverLoad.getAdult() is true. The
 * failure, exception and non-empty success paths hide progress and set pagesLoaded, which lets
 * SeriesRowListener ask for another page. A failure while nothing is loaded yet opens a
 * ServerPickerDialog instead.
 */
package app.ui;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.scanner.DelayedAction;
import app.diagnostic.ServerPickerDialog;

import com.dradelin.fragment.SeriesFragment;
import com.dradelin.response.MovieRp;

public final class SeriesPageCallback implements Callback<MovieRp> {
    public final SeriesFragment fragment;

    public SeriesPageCallback(SeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Call<MovieRp> call, Throwable t) {
        SeriesFragment fragment = this.fragment;
        fragment.setProgressVisible(false);
        fragment.pagesLoaded = true;
        
        // Once some series are shown, a failure only hides progress; the dialog appears only for
        // an empty list and a host that exists and is not finishing.
        if (fragment.g() != null && !fragment.g().isFinishing() &&
                (fragment.items == null || fragment.items.isEmpty())) {
            new ServerPickerDialog(fragment.g(), new DelayedAction(this, 22)).show();
        }
    }

    @Override
    public final void onResponse(Call<MovieRp> call, Response<MovieRp> response) {
        SeriesFragment fragment = this.fragment;
        try {
            MovieRp seriesRp = response.body();
            // An empty or missing page hides progress but leaves page and pagesLoaded unchanged.
            if (seriesRp == null || seriesRp.getDradelin() == null || seriesRp.getDradelin().size() <= 0) {
                fragment.setProgressVisible(false);
                return;
            }

            // start is taken before appending so the change notice covers only the new rows.
            int start = fragment.items.size();
            for (MovieRp.Dradelin dradelin : seriesRp.getDradelin()) {
                // With adult content off, an item is added only when its own getAdult() is false;
                // with it on, every item is added.
                if (!fragment.serverLoad.getAdult()) {
                    if (!dradelin.getAdult()) {
                        fragment.adapter.add(dradelin);
                        fragment.items.add(dradelin);
                    }
                } else {
                    fragment.adapter.add(dradelin);
                    fragment.items.add(dradelin);
                }
            }

            androidx.leanback.widget.ArrayObjectAdapter adapter = fragment.adapter;
            // Items have already been appended at this point; the notice covers just those rows,
            // e.g. 20 existing plus 10 new gives arguments 20 and 10.
            adapter.notifyArrayItemRangeChanged(start, fragment.items.size() - start);

            fragment.pagesLoaded = true;
            // page advances even if every item on the page was filtered out.
            fragment.page++;
            fragment.setProgressVisible(false);
        } catch (Exception e) {
            fragment.setProgressVisible(false);
            fragment.pagesLoaded = true;
        }
    }
}
