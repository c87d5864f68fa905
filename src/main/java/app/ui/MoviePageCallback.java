/*
 * Receives each page requested by MovieFragment.loadMovies and updates the state it shares with
 * MovieClickListener: movies, rowAdapter, page, canLoadMore and the loading view.
 */
package app.ui;

import com.dradelin.response.MovieRp;

import app.diagnostic.ServerPickerDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.scanner.DelayedAction;

public final class MoviePageCallback implements Callback<MovieRp> {
    public final MovieFragment fragment;

    public MoviePageCallback(MovieFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Call<MovieRp> call, Throwable t) {
        MovieFragment fragment = this.fragment;
        fragment.setLoading(false);
        fragment.canLoadMore = true;
        // The server picker opens only while the activity is alive and no movies have been added,
        // so a failed later page just makes paging possible again.
        if (fragment.g() != null && !fragment.g().isFinishing()
                && (fragment.movies == null || fragment.movies.isEmpty())) {
            new ServerPickerDialog(fragment.g(),
                    new DelayedAction(this, 19))
                    .show();
        }
    }

    @Override
    public final void onResponse(Call<MovieRp> call, Response<MovieRp> response) {
        MovieFragment fragment = this.fragment;
        try {
            MovieRp movieRp = response.body();
            // An empty or missing body hides the loading view but leaves canLoadMore false and
            // page unchanged, so an empty page ends paging.
            if (movieRp == null || movieRp.getDradelin() == null || movieRp.getDradelin().size() <= 0) {
                fragment.setLoading(false);
                return;
            }
            int start = fragment.movies.size();
            for (MovieRp.Dradelin movie : movieRp.getDradelin()) {
                // When the helper's getAdult() is false, items whose own getAdult() is true go
                // into neither list.
                if (!fragment.apiServer.getAdult()) {
                    if (!movie.getAdult()) {
                        fragment.rowAdapter.add(movie);
                        fragment.movies.add(movie);
                    }
                } else {
                    fragment.rowAdapter.add(movie);
                    fragment.movies.add(movie);
                }
            }
            androidx.leanback.widget.ArrayObjectAdapter rowAdapter = fragment.rowAdapter;
            // The change notice covers just the rows this page appended.
            int itemCount = fragment.movies.size() - start;
            rowAdapter.notifyArrayItemRangeChanged(start, itemCount);
            fragment.canLoadMore = true;
            fragment.page++;
            fragment.setLoading(false);
        } catch (Exception e) {
            fragment.setLoading(false);
            fragment.canLoadMore = true;
        }
    }
}
