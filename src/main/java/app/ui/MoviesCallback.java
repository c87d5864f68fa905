/*
 * Handles each reply to a movie page request for MoviesFragment. A page's movies are appended to
 * both the fragment's adapter and its items list, and page and pagesLoaded record that the request
 * has ended. The selection listener clears pagesLoaded before each request, and every path here
 * except an empty or null body sets it back to true.
 */
package app.ui;

import app.diagnostic.ServerPickerDialog;
import app.scanner.DelayedAction;

import com.dradelin.fragment.MoviesFragment;
import com.dradelin.response.MovieRp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MoviesCallback implements Callback<MovieRp> {
    public final MoviesFragment fragment;

    public MoviesCallback(MoviesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Call<MovieRp> call, Throwable exception) {
        MoviesFragment fragment = this.fragment;

        fragment.setProgressVisible(false);
        // Set before the activity check, so paging can retry even when no dialog is shown.
        fragment.pagesLoaded = true;

        if (fragment.g() == null || fragment.g().isFinishing()) {
            return;
        }

        // The server picker appears only when nothing has loaded yet; a failed later page leaves
        // the shown list as it is.
        if (fragment.items == null || fragment.items.isEmpty()) {
            new ServerPickerDialog(fragment.g(), new DelayedAction(this, 18)).show();
        }
    }

    @Override
    public final void onResponse(Call<MovieRp> call, Response<MovieRp> response) {
        MoviesFragment fragment = this.fragment;

        try {
            MovieRp data = response.body();

            if (data != null && data.getDradelin() != null && data.getDradelin().size() > 0) {
                int start = fragment.items.size();
                // Adapter and items receive the same movies in the same order, so adapter indexes
                // match items positions. The selection listener's end-of-list test relies on this.
                for (MovieRp.Dradelin movies : data.getDradelin()) {
                    // Adult movies are kept only when serverLoad.getAdult() is true. Otherwise a
                    // 20-movie page with 3 adult ones appends 17.
                    if (fragment.serverLoad.getAdult()) {
                        fragment.adapter.add(movies);
                        fragment.items.add(movies);

                        continue;
                    }

                    if (!movies.getAdult()) {
                        fragment.adapter.add(movies);
                        fragment.items.add(movies);
                    }
                }

                androidx.leanback.widget.ArrayObjectAdapter adapter = fragment.adapter;
                // The notice covers the rows this page appended, e.g. a 20-movie page after 20
                // items gives start 20 and count 20.
                int end = fragment.items.size() - start;
                adapter.notifyArrayItemRangeChanged(start, end);

                fragment.pagesLoaded = true;
                // Only a non-empty page advances page. An empty or null page leaves
                // pagesLoaded false, so selection stops requesting pages.
                fragment.page++;
                fragment.setProgressVisible(false);
            } else {
                fragment.setProgressVisible(false);
            }

        } catch (Exception e) {
            // Any exception while reading the body still hides progress and re-enables paging, but
            // page does not advance.
            fragment.setProgressVisible(false);
            fragment.pagesLoaded = true;
        }
    }
}
