/*
 * Handles the favorites screen's row events and its confirmed clear-all action for a
 * FavoriteMoviesFragment. A click opens a series or movie details screen, and a selection near the
 * end of a long list asks the fragment for the next page. onClear empties the list at once and
 * then sends one remove request per item. All three handlers read and write the fragment's state:
 * movies, adapter, the loaded flag, page and the loading indicator. onClear passes one counter and
 * the item total to every ApiCallback, so the replies can be counted against the number of items.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dradelin.activity.MovieDetailsActivity;
import com.dradelin.activity.SeriesDetailsActivity;
import com.dradelin.response.Api;
import com.dradelin.response.MovieRp;

import app.diagnostic.ConfirmListener;
import app.net.ApiCallback;
import app.net.ApiClientFactory;
import app.net.ApiService;

import java.util.ArrayList;

public final class MovieRowListener implements androidx.leanback.widget.OnItemViewSelectedListener, androidx.leanback.widget.OnItemViewClickedListener, ConfirmListener {
    /**
     * The fragment whose lists, flags and settings every handler here reads and changes.
     */
    public final FavoriteMoviesFragment fragment;

    public MovieRowListener(FavoriteMoviesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClear() {
        FavoriteMoviesFragment fragment = this.fragment;
        // With no host from g() or no favorites, onClear does nothing: no loading indicator, no
        // requests and no stored change.
        if (fragment.g() != null && fragment.movies != null && !fragment.movies.isEmpty()) {
            fragment.setLoading(true);
            // Keep a reference to items being removed to find their IDs
            ArrayList<MovieRp.Dradelin> itemsToRemove = new ArrayList<>(fragment.movies);
            
            // Adapter and movies are cleared together because onItemSelected compares adapter
            // positions with movies.size(), so the two must stay in step.
            fragment.adapter.clear();
            fragment.movies.clear();
            // Setting loaded to false and page to 1 makes the next request start from the first
            // page. It also stops onItemSelected() from paging until a response sets loaded again.
            fragment.loaded = false;
            fragment.page = 1;
            
            // Reset UI
            SharedPreferences.Editor editor = fragment.apiServer.editor;
            // "favorite_status" is stored as false here, the same value written after each
            // successful page load in FavoritesPageCallback.
            editor.putBoolean("favorite_status", false);
            editor.apply();
            if (fragment.favoritesButton != null) fragment.favoritesButton.setVisibility(View.GONE);
            if (fragment.favoritesRow != null) fragment.favoritesRow.setVisibility(View.VISIBLE);

            // Call API for each item
            String token = fragment.apiServer.getApiKey();
            String name = fragment.apiServer.getUsername();
            String password = fragment.apiServer.getName();
            String passwordVal = fragment.apiServer.getPassword();
            String key = fragment.apiServer.getNativeAppKey();
            String code = fragment.apiServer.getNativeAppCode();
            String id = fragment.apiServer.getId();
            String siteApi = fragment.apiServer.getLink();

            // completedCount is a one-element array so the loop and each ApiCallback add to the
            // same count. Example: 5 items, 2 of them without an id, leave it at 2 after the loop
            // with 3 replies outstanding.
            final int totalItems = itemsToRemove.size();
            final int[] completedCount = {0};

            for (Object obj : itemsToRemove) {
                if (obj != null && ((MovieRp.Dradelin) obj).getId() != null) {
                    try {
                        // Each request body starts as the Gson tree of Api(token) and gains the
                        // user fields plus videos_id, the only field that differs between items.
                        Api firstData = new Api(token);
                        JsonObject jsonObject = (JsonObject) new Gson().toJsonTree(firstData);
                        jsonObject.addProperty("username", name);
                        jsonObject.addProperty("name", password);
                        jsonObject.addProperty("password", passwordVal);
                        jsonObject.addProperty("key", key);
                        jsonObject.addProperty("code", code);
                        jsonObject.addProperty("apikey", token);
                        jsonObject.addProperty("user_id", id);
                        jsonObject.addProperty("videos_id", ((MovieRp.Dradelin) obj).getId());
                        // The JSON text is passed through E, and that result, not the raw JSON, is
                        // what removeFavorite sends.
                        String postNewKey = com.bumptech.glide.d_2.E(jsonObject.toString());
                        
                        // A new Retrofit service is built for every item, with its base taken from
                        // k(key, code, siteApi).
                        ApiService apiService = (ApiService) ApiClientFactory.createRetrofit(com.bumptech.glide.d_2.k(key, code, siteApi)).createService();
                        // enqueue returns at once, so the loop finishes and the check below runs
                        // before any reply arrives.
                        apiService.removeFavorite(postNewKey, token).enqueue(new ApiCallback(fragment, completedCount, totalItems));
                    } catch (Exception e) {
                        // A request that throws while being built or queued is counted as done, so
                        // the total can still be reached.
                        completedCount[0]++;
                    }
                } else {
                    // Null entries and items without an id send nothing and count as done straight
                    // away.
                    completedCount[0]++;
                }
            }
            
            // Nothing was sent (no items, or none could be): no reply will end the loading.
            if (completedCount[0] == totalItems) {
                fragment.setLoading(false);
            }
        }
    }

    @Override
    public final void onItemClicked(androidx.leanback.widget.Presenter.ViewHolder viewHolder, Object item, androidx.leanback.widget.RowPresenter.ViewHolder rowViewHolder, androidx.leanback.widget.Row holder) {
        androidx.leanback.widget.ListRow itemViewHolder = (androidx.leanback.widget.ListRow) holder;
        FavoriteMoviesFragment host = this.fragment;
        if (host.g() != null) {
            MovieRp.Dradelin dradelin = (MovieRp.Dradelin) item;
            // Only the exact string "1" counts as a series; every other value opens the movie
            // details screen.
            if (dradelin.is_tvseries().equals("1")) {
                Intent intent = new Intent(host.g(), SeriesDetailsActivity.class);
                // Both screens get the same four extras: id, name, poster_url and thumbnail_url.
                intent.putExtra("id", dradelin.getId());
                intent.putExtra("name", dradelin.getTitle());
                intent.putExtra("poster_url", dradelin.getPoster_url());
                intent.putExtra("thumbnail_url", dradelin.getThumbnail_url());
                host.g().startActivity(intent);
                // The return keeps the movie screen from also being started for a series.
                return;
            }
            Intent intent2 = new Intent(host.g(), MovieDetailsActivity.class);
            intent2.putExtra("id", dradelin.getId());
            intent2.putExtra("name", dradelin.getTitle());
            intent2.putExtra("poster_url", dradelin.getPoster_url());
            intent2.putExtra("thumbnail_url", dradelin.getThumbnail_url());
            host.g().startActivity(intent2);
        }
    }

    @Override
    public final void onItemSelected(androidx.leanback.widget.Presenter.ViewHolder itemViewHolder, Object item, androidx.leanback.widget.RowPresenter.ViewHolder row, androidx.leanback.widget.Row rowViewHolder) {
        androidx.leanback.widget.ListRow holder = (androidx.leanback.widget.ListRow) rowViewHolder;
        FavoriteMoviesFragment favoriteMoviesFragment = this.fragment;
        // Any selection after the first page hides the loading indicator, whether or not a new
        // page is requested below.
        if (favoriteMoviesFragment.page != 1) {
            favoriteMoviesFragment.setLoading(false);
        }
        if (!favoriteMoviesFragment.loaded) {
            return;
        }
        // The position comes from the adapter but is compared with movies.size(), so both must
        // hold the same items in the same order.
        int currentPosition = favoriteMoviesFragment.adapter.indexOf(item);
        // Paging starts only with more than 23 favorites; with 23 or fewer, selection never loads
        // more.
        if (favoriteMoviesFragment.movies.size() <= 23) {
            return;
        }
        // The request fires only within the last six positions: with 30 favorites, positions 24 to
        // 29 trigger it and 23 does not. Because the size is above 23 here, an item indexOf cannot
        // find (-1) never matches.
        if (currentPosition != favoriteMoviesFragment.movies.size() - 1 && 
            currentPosition != favoriteMoviesFragment.movies.size() - 2 && 
            currentPosition != favoriteMoviesFragment.movies.size() - 3 && 
            currentPosition != favoriteMoviesFragment.movies.size() - 4 && 
            currentPosition != favoriteMoviesFragment.movies.size() - 5 && 
            currentPosition != favoriteMoviesFragment.movies.size() - 6) {
            return;
        }
        // loaded is cleared before requestMovies(), so further selections in the same range send
        // no second request until it is set again.
        favoriteMoviesFragment.loaded = false;
        favoriteMoviesFragment.requestMovies();
        favoriteMoviesFragment.setLoading(true);
    }
}
