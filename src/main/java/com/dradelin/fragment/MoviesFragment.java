/*
 * Shows movies in a seven-column grid filled from paged getMovie requests. w creates serverLoad,
 * the listeners, the grid and the adapter, then chooses between a fresh request and re-adding the
 * items already held. The choice depends on the shared preference "movie", the page and items. x
 * only inflates the layout and sets the title. loadMovies shows the progress layout, sends the
 * stored credentials and page through d_2.E and enqueues getMovie with a MoviesCallback. That
 * callback receives this fragment and so can reach items, adapter, pagesLoaded and page.
 */
package com.dradelin.fragment;

import app.binding.FragmentHomeBinding;

import app.ui.MoviesItemListener;
import app.ui.MoviesCallback;

import app.net.ApiService;

import app.browse.BaseBrowseFragment;

import app.leanback.presenter.MoviePresenter;

import app.ui.multi.MultiTypeCallback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.VerticalGridPresenter;

import com.bumptech.glide.d_2;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dradelin.response.MovieRp;
import com.dradelin.utility.ApiServerLoad;

import java.util.ArrayList;

import app.util.JsonUtils;

public class MoviesFragment extends BaseBrowseFragment {

    /**
     * Holds the movies already received; w can rebuild the grid from it without a new request.
     */
    public ArrayList items;
    public ArrayObjectAdapter adapter;
    /**
     * false while pages are still being fetched; set true in w only when the grid is rebuilt from
     * items.
     */
    public boolean  pagesLoaded;
    /**
     * A new instance starts at 1, so w's first-branch reload happens unless page has already moved
     * on.
     */
    public int page = 1;

    public ApiServerLoad serverLoad;
    public RelativeLayout progressLayout;

    @Override
    public final void A() {
        X = true;
    }

    @Override
    public final void C() {
        X = true;
    }

    @Override
    public final void D() {
        X = true;
    }

    @Override
    public final void u() {
        X = true;
    }

    @Override
    public final void w(Bundle bundle) {
        super.w(bundle);
        // loadMovies, called later in this method, reads from serverLoad, so it must be created
        // first.
        serverLoad = new ApiServerLoad(g());

        setOnItemViewClickedListener(new MoviesItemListener(this));
        setOnItemViewSelectedListener(new MoviesItemListener(this));

        VerticalGridPresenter presenter_1 = new VerticalGridPresenter();
        presenter_1.setNumberOfColumns(7);
        S(presenter_1);

        // The adapter is recreated on every run of w, which is why stored items must be added to
        // it again.
        adapter =new ArrayObjectAdapter(new MoviePresenter());
        R(adapter);

        // "movie" defaults to true when absent. Example: on a fresh install getBoolean returns
        // true, so the else branch writes false and loads page 1. Later runs take the first branch
        // while page is 1. With page 3 and 40 stored items, the 40 are re-added with no request.
        // With page 3 and an empty list, page is reset to 1 and reloaded.
        if (!serverLoad.prefs.getBoolean("movie", true)) {

            if (page == 1) {
                items = new ArrayList<>();
                pagesLoaded = false;
                loadMovies();
            } else if (items != null && items.size() > 0) {
                // Every stored item must be a MovieRp.Dradelin, or this cast throws.
                for(Object obj : items){
                    MovieRp.Dradelin channel = (MovieRp.Dradelin) obj;
                    adapter.add(channel);
                }
                pagesLoaded = true;
            } else {
                page = 1;
                items = new ArrayList<>();
                pagesLoaded = false;
                loadMovies();
            }
        } else {
            ApiServerLoad apiServerLoad = serverLoad;
            // apply writes the flag asynchronously, and the request below does not wait for it.
            apiServerLoad.editor.putBoolean("movie", false).apply();
            page = 1;
            items = new ArrayList<>();
            pagesLoaded = false;
            loadMovies();
        }
    }

    @Override
    public final View x(LayoutInflater inflater, ViewGroup viewGroup,
                   Bundle savedInstanceState) {
        super.x(inflater, viewGroup, savedInstanceState);

        FragmentHomeBinding binding = FragmentHomeBinding.inflate(inflater, viewGroup);
        // setProgressVisible is ignored until this assignment. The call from loadMovies during w
        // runs before x, so the progress layout does not show for that first request.
        progressLayout = (RelativeLayout) ((MultiTypeCallback) binding.loadingLayout).target;

        if (g() != null) {
            String stringExtra = g().getIntent().getStringExtra("name");

            // A missing or blank name extra falls back to the title "Movies".
            if (stringExtra == null || stringExtra.trim().isEmpty())
                ((TextView) binding.title).setText("Movies");
            else
                ((TextView) binding.title).setText(stringExtra);
        }

        return (RelativeLayout) binding.root;
    }


    public final void loadMovies(){
        if(g()!=null){
            setProgressVisible(true);
            String apiKey = serverLoad.getApiKey();
            String user = serverLoad.getUsername();
            String name = serverLoad.getName();
            String pass = serverLoad.getPassword();

            String nativeAppKey = serverLoad.getNativeAppKey();
            String nativeAppCode = serverLoad.getNativeAppCode();

            // The stored API key is parsed as the base object, and the properties added below
            // replace members with the same names.
            JsonObject object = JsonUtils.fromJson(apiKey, new Gson());

            object.addProperty("username", user);
            object.addProperty("name", name);
            object.addProperty("password", pass);

            object.addProperty("key", nativeAppKey);
            object.addProperty("code", nativeAppCode);
            object.addProperty("apikey", apiKey);
            // This sends the current page. MoviesCallback advances it after each page.
            object.addProperty("page", page);

            // The request body is the d_2.E output of the JSON text, and apiKey is also passed as
            // a separate argument.
            String encryptMessage = d_2.E(object.toString());



            ApiService api_Service =
                    JsonUtils.createApiService(serverLoad, nativeAppKey, nativeAppCode);


            api_Service.getMovie(encryptMessage, apiKey).enqueue(new MoviesCallback(this));

        }
    }


    public final void setProgressVisible(boolean visible) {
        // Does nothing while progressLayout is null, that is before x has run.
        if (progressLayout != null) {
            if (visible)
                progressLayout.setVisibility(View.VISIBLE);
            else
                progressLayout.setVisibility(View.GONE);
        }
    }

}
