/*
 * Appends one page of favourites from the server to the fragment's adapter and list, advances the
 * page, and manages the empty-state row and the clear button. A failure can open the server
 * picker, whose retry (DelayedAction 13) calls requestMovies again. page, loaded, movies, the
 * adapter and both views are fragment state shared with the request side. Every path ends the
 * loading indicator.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.diagnostic.ServerPickerDialog;
import app.scanner.DelayedAction;

import com.dradelin.response.MovieRp;

/**
 * Handles API response for loading the user's favorite movies.
 */
public final class FavoritesPageCallback implements Callback<MovieRp> {

    public final FavoriteMoviesFragment fragment;

    public FavoritesPageCallback(FavoriteMoviesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Call<MovieRp> call, Throwable t) {
        FavoriteMoviesFragment fragment = this.fragment;
        fragment.setLoading(false);
        // loaded goes back to true so t() can request again. The server picker appears only when
        // no favorites have loaded yet.
        fragment.loaded = true;

        // Nothing is shown when the fragment is detached or its activity is finishing.
        if (fragment.g() != null && !fragment.g().isFinishing()) {
            // With movies already listed, a failed later page is silent and the rows already shown
            // stay.
            if (fragment.movies == null || fragment.movies.isEmpty()) {
                // This callback is passed as the retry target, and DelayedAction 13 reads its
                // fragment field.
                new ServerPickerDialog(fragment.g(), new DelayedAction(this, 13)).show();
            }
        }
    }

    @Override
    public final void onResponse(Call<MovieRp> call, Response<MovieRp> response) {
        FavoriteMoviesFragment fragment = this.fragment;
        try {
            MovieRp movieResp = response.body();
            // A null body, a null list and an empty list all take the empty branch below.
            if (movieResp != null && movieResp.getDradelin() != null && movieResp.getDradelin().size() > 0) {
                if (fragment.favoritesRow != null) {
                    // The empty-state row hides as soon as any favourites arrive.
                    fragment.favoritesRow.setVisibility(View.GONE);
                }
                for (MovieRp.Dradelin movie : movieResp.getDradelin()) {
                    // ArrayObjectAdapter.add already signals an insertion for each item; the
                    // range-changed call below comes on top of those.
                    fragment.adapter.add(movie);
                }
                androidx.leanback.widget.ArrayObjectAdapter adapter = fragment.adapter;
                // Computed before addAll, so movies.size() is still the old count. For example, 20
                // existing and 10 new gives arguments 20 and 10.
                adapter.notifyArrayItemRangeChanged(
                        fragment.movies.size(),
                        movieResp.getDradelin().size());
                // The fragment keeps this list beside the adapter, and its emptiness decides the
                // empty state and whether the picker appears.
                fragment.movies.addAll(movieResp.getDradelin());
                fragment.loaded = true;
                // page advances only after a non-empty response.
                fragment.page++;

                if (fragment.favoritesButton != null) {
                    fragment.favoritesButton.setVisibility(View.VISIBLE);
                }
                fragment.setLoading(false);
                SharedPreferences.Editor editor = fragment.apiServer.editor;
                // favorite_status is written as false after every non-empty page, the same as in
                // MovieRowListener.onClear.
                editor.putBoolean("favorite_status", false);
                editor.apply();
            } else {
                // An empty page leaves loaded unchanged, so selection does not request again. The
                // empty-state row returns only when page 1 came back with nothing.
                fragment.setLoading(false);
                // A later empty page, as at the end of the list, leaves the existing rows and both
                // views as they are.
                if (fragment.page == 1
                        && (fragment.movies == null || fragment.movies.isEmpty())) {
                    if (fragment.favoritesRow != null) {
                        fragment.favoritesRow.setVisibility(View.VISIBLE);
                    }
                    if (fragment.favoritesButton != null) {
                        fragment.favoritesButton.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            // A parse or cast error gets the same empty-state handling as an empty page. Unlike an
            // empty page, it sets loaded to true so a later selection can request again.
            fragment.setLoading(false);
            if (fragment.page == 1
                    && (fragment.movies == null || fragment.movies.isEmpty())) {
                if (fragment.favoritesRow != null) {
                    fragment.favoritesRow.setVisibility(View.VISIBLE);
                }
                if (fragment.favoritesButton != null) {
                    fragment.favoritesButton.setVisibility(View.GONE);
                }
            }
            fragment.loaded = true;
        }
    }
}
