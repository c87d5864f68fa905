/*
 * Counts replies to a batch of favourite removals and reloads the favourites once the whole batch
 * has answered. The counter is a one-element array shared by every callback of the batch, so each
 * instance sees the increments of the others.
 */
package app.net;

import app.ui.FavoriteMoviesFragment;

import com.dradelin.response.FovRp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply of one remove_favorite request sent by "clear all favourites" (MovieRowListener). Every
 * reply, answered or failed, counts in the shared counter; when the last one is in, the favourites
 * are loaded again from page 1, so the screen shows what the server still holds.
 */
public final class ApiCallback implements Callback<FovRp> {
    public final FavoriteMoviesFragment fragment;
    public final int[] completedCount;
    public final int total;

    public ApiCallback(FavoriteMoviesFragment fragment, int[] completedCount, int total) {
        this.fragment = fragment;
        this.completedCount = completedCount;
        this.total = total;
    }

    @Override
    public void onResponse(Call<FovRp> call, Response<FovRp> response) {
        countOne();
    }

    @Override
    public void onFailure(Call<FovRp> call, Throwable t) {
        countOne();
    }

    private void countOne() {
        completedCount[0]++;
        // With total 3, the first two replies return early and the third triggers the reload. If
        // the fragment is detached, the reload is skipped, but the count still advances.
        if (completedCount[0] < total || fragment.g() == null) {
            return;
        }
        fragment.setLoading(false);
        // Page goes back to 1 before the request, so the list reloads from the first page rather
        // than after the last page already loaded.
        fragment.page = 1;
        fragment.requestMovies();
    }
}
