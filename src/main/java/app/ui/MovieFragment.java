/*
 * Shows a seven-column grid of items that pages in from the server. w sets up the grid, adapter
 * and listeners, then either starts at page 1 or, when a later page number and a non-empty list
 * are kept, re-adds the kept movies without a request. loadMovies posts the credentials and
 * current page through getRecentlyUpdatedSeries with a MoviePageCallback, which appends results to
 * both movies and rowAdapter and advances page. MovieClickListener calls loadMovies again near the
 * end of the list.
 */
package app.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridPresenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dradelin.utility.ApiServerLoad;

import app.browse.BaseBrowseFragment;
import app.binding.FragmentHomeBinding;
import app.leanback.presenter.MoviePresenter;
import app.ui.multi.MultiTypeCallback;
import app.util.JsonUtils;

import java.util.ArrayList;

public class MovieFragment extends BaseBrowseFragment {
    /**
     * Holds the same items as rowAdapter, in the same order; MovieClickListener compares adapter
     * indexes against its size.
     */
    public ArrayList movies;
    /**
     * Next page to request; MoviePageCallback increments it after each successful non-empty page.
     */
    public int page = 1;
    public androidx.leanback.widget.ArrayObjectAdapter rowAdapter;
    /**
     * Gates paging in MovieClickListener; false until a page arrives, a request fails or kept
     * movies are restored.
     */
    public boolean canLoadMore;
    public RelativeLayout loadingView;
    public ApiServerLoad apiServer;
    public void setLoading(boolean isLoading) {
        if (loadingView != null)
            if (isLoading) {
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
            }
    }

    @Override
    public void w(Bundle savedInstanceState) {
        super.w(savedInstanceState);

        apiServer = new ApiServerLoad(g());

        setOnItemViewClickedListener(new MovieClickListener(this));

        setOnItemViewSelectedListener(new MovieClickListener(this));

        VerticalGridPresenter gridPresenter = new VerticalGridPresenter();

        gridPresenter.setNumberOfColumns(7);
        S(gridPresenter);
        rowAdapter = new androidx.leanback.widget.ArrayObjectAdapter(new MoviePresenter());
        R(rowAdapter);
        // The movie preference is true on a first run or when absent; it is then stored as false,
        // so later calls of w take the else branch.
        if (apiServer.prefs.getBoolean("movie",true)){
            SharedPreferences.Editor editor = apiServer.editor;
            editor.putBoolean("movie", false);
            editor.apply();

            page = 1;
            movies = new ArrayList<>();
            canLoadMore = false;
            loadMovies();

        } else {

            // Page 1 means no page has been added since the last reset, so the list is rebuilt and
            // page 1 requested.
            if (page == 1){
                movies = new ArrayList<>();
                canLoadMore = false;
                loadMovies();
            } else {
                // Kept movies are copied into the new rowAdapter without a request; page already
                // points at the next page, so the next load continues where the old one stopped.
                if (movies!=null&&movies.size()>0){
                    for (Object movie : movies) {
                        rowAdapter.add(movie);
                    }
                    canLoadMore = true;
                } else {
                    page = 1;
                    movies = new ArrayList<>();
                    canLoadMore = false;
                    loadMovies();
                }
            }

        }



    }

    @Override
    public View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.x(inflater, container, savedInstanceState);
        FragmentHomeBinding binding = FragmentHomeBinding.inflate(inflater,container);
        // The binding's loading field is a MultiTypeCallback whose target is the RelativeLayout
        // that setLoading shows and hides.
        loadingView = (RelativeLayout) ((MultiTypeCallback)binding.loading).target;
        ((TextView) binding.title).setText("\u1005\u102e\u1038\u101b\u102e\u1038\u1021\u1015\u102d\u102f\u1004\u103a\u1038\u101e\u1005\u103a\u1019\u103b\u102c\u1038");
        return (RelativeLayout) binding.root;

    }

    public void loadMovies(){

        // Without g() no request is sent and the loading view is not shown.
        if (g()== null) return;
        setLoading(true);

        String key = apiServer.getApiKey();
        String username = apiServer.getUsername();
        String name = apiServer.getName();
        String password = apiServer.getPassword();
        String nativeAppKey = apiServer.getNativeAppKey();
        String nativeAppCode = apiServer.getNativeAppCode();

        Gson gson = new Gson();
        JsonObject jsonObject = JsonUtils.toJsonObject(key, gson);
        jsonObject.addProperty("username",username);
        jsonObject.addProperty("name",name);
        jsonObject.addProperty("password",password);
        jsonObject.addProperty("key",nativeAppKey);
        jsonObject.addProperty("code",nativeAppCode);
        jsonObject.addProperty("apikey",key);
        // page only advances on success, so after a failure or exception the next call sends the
        // same page again.
        jsonObject.addProperty("page",page);

        // Only the string from com.bumptech.glide.d_2.E goes out, with the key as a second
        // argument.
        String strEnc = com.bumptech.glide.d_2.E(jsonObject.toString());


        JsonUtils.createService(
                apiServer,
                nativeAppKey,nativeAppCode).getRecentlyUpdatedSeries(strEnc,key)
                .enqueue(new MoviePageCallback(this));
    }

    /**
     * A, u, C and D each only set X to true and don't call the superclass method.
     */
    @Override
    public void A() {
    X = true;
    }

    @Override
    public void u() {
        X = true;
    }

    @Override
    public void C() {
        X = true;
    }

    @Override
    public void D() {
        X = true;

    }
}
