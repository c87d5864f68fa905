/*
 * Shows series in a seven-column grid filled from paged getSeries requests. w builds the grid and
 * listeners, then chooses, as the movie grid does, between a fresh request and re-adding held
 * items. Here the choice is keyed on the shared preference "series". Unlike loadMovies, loadSeries
 * does not touch the progress layout, so w sets it before each request. x inflates the layout and
 * sets the title. SeriesPageCallback receives this fragment and can reach its public fields.
 */
package com.dradelin.fragment;

import app.binding.FragmentHomeBinding;

import app.ui.SeriesRowListener;
import app.ui.SeriesPageCallback;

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

public class SeriesFragment  extends BaseBrowseFragment {

    /**
     * Holds the series already received; w re-adds them to the new adapter when page is past 1.
     */
    public ArrayList items;
    public ArrayObjectAdapter adapter;
    /**
     * Set true only when w rebuilds the grid from stored items, and false before each fresh load.
     */
    public boolean  pagesLoaded;
    /**
     * A new instance starts at 1, so its first w takes the reload branch.
     */
    public int page = 1;

    public ApiServerLoad serverLoad;
    public RelativeLayout progressLayout;


    @Override
    public final void w(Bundle bundle) {
        super.w(bundle);
        // loadSeries reads every credential from serverLoad, so serverLoad is created before any
        // branch below can call it.
        serverLoad = new ApiServerLoad(g());

        setOnItemViewClickedListener(new SeriesRowListener(this));
        setOnItemViewSelectedListener(new SeriesRowListener(this));

        VerticalGridPresenter presenter_1 = new VerticalGridPresenter();
        presenter_1.setNumberOfColumns(7);
        S(presenter_1);

        // Recreated on every w, so held items must be added to it again.
        adapter =new ArrayObjectAdapter(new MoviePresenter());
        R(adapter);

        // "series" defaults to true when absent. Example: on first install the else branch loads
        // page 1 and then writes false. Afterwards, page 1 reloads, page 3 with stored items
        // re-adds them without a request, and page 3 with none resets to page 1 and reloads.
        if (!serverLoad.prefs.getBoolean("series", true)) {

            if (page == 1) {
                items = new ArrayList<>();
                pagesLoaded = false;
                // During w progressLayout is still null unless x ran earlier, so this call may
                // have no effect.
                setProgressVisible(true);
                loadSeries();
            } else if (items != null && items.size() > 0) {
                // Hidden because no request is made on this path.
                setProgressVisible(false);
                for(Object obj : items){
                    // The cast throws unless every stored item is a MovieRp.Dradelin.
                    MovieRp.Dradelin channel = (MovieRp.Dradelin) obj;
                    adapter.add(channel);
                }
                pagesLoaded = true;
            } else {
                setProgressVisible(true);
                page = 1;
                items = new ArrayList<>();
                pagesLoaded = false;
                loadSeries();
            }
        } else {
            setProgressVisible(true);
            page = 1;
            items = new ArrayList<>();
            pagesLoaded = false;
            loadSeries();
            ApiServerLoad apiServerLoad = serverLoad;
            // Unlike in the movie grid, the flag is written after the request is enqueued; apply
            // does not block either step.
            apiServerLoad.editor.putBoolean("series", false).apply();

        }
    }
    @Override
    public final View x(LayoutInflater inflater, ViewGroup viewGroup,
                   Bundle savedInstanceState) {
        super.x(inflater, viewGroup, savedInstanceState);

        FragmentHomeBinding baseBinding = FragmentHomeBinding.inflate(inflater, viewGroup);
        // setProgressVisible does nothing until this field is set.
        progressLayout = (RelativeLayout) ((MultiTypeCallback) baseBinding.loadingLayout).target;

        if(g()!=null){
            String name = g().getIntent().getStringExtra("name");

            // A missing or blank name extra falls back to the title "Series".
            if(name == null || name.trim().isEmpty()) {
                ((TextView)baseBinding.title).setText("Series");
            }else{
                ((TextView)baseBinding.title).setText(name);
            }
        }

        return (RelativeLayout) baseBinding.root;
    }

    public final void setProgressVisible(boolean visible) {
        // Calls made before x are ignored, including the ones from w on a fresh instance.
        if (progressLayout != null) {
            if (visible)
                progressLayout.setVisibility(View.VISIBLE);
            else
                progressLayout.setVisibility(View.GONE);
        }
    }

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

    public final void loadSeries(){

        // When g() returns null, nothing is sent and the progress layout stays as w left it.
        if (g() != null){

            String apiKey = serverLoad.getApiKey();
            String user = serverLoad.getUsername();
            String name = serverLoad.getName();
            String pass = serverLoad.getPassword();

            String nativeAppKey = serverLoad.getNativeAppKey();
            String nativeAppCode = serverLoad.getNativeAppCode();

            // The stored API key is parsed as the base object, and the added properties replace
            // members with the same names.
            JsonObject object = JsonUtils.fromJson(apiKey, new Gson());

            object.addProperty("username", user);
            object.addProperty("name", name);
            object.addProperty("password", pass);

            object.addProperty("key", nativeAppKey);
            object.addProperty("code", nativeAppCode);
            object.addProperty("apikey", apiKey);
            object.addProperty("page", page);

            // The request body is the d_2.E output of the JSON text, and apiKey also goes as a
            // separate argument.
            String encryptMessage = d_2.E(object.toString());


            ApiService api_Service =
                    JsonUtils.createApiService(serverLoad, nativeAppKey, nativeAppCode);

            // Asynchronous; the progress layout shown in w stays visible until code outside this
            // class hides it.
            api_Service.getSeries(encryptMessage, apiKey).enqueue(new SeriesPageCallback(this));
        }
    }
}
