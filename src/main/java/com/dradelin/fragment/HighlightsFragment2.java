/*
 * Shows the highlight entries for one id in a five-column grid drawn by LiveMatchPresenter. w sets
 * up serverLoad, the listeners, the grid and the adapter. x inflates the layout and starts
 * loadHighlights for the intent's id before it sets the title from the intent's name.
 * loadHighlights shows the progress layout and builds a JSON request from the stored credentials
 * and the id. It passes that request through d_2.E and enqueues getChannelById with an H1_2
 * callback.
 */
package com.dradelin.fragment;

import app.ui.HighlightsClickListener;

import app.net.ApiService;

import app.browse.BaseBrowseFragment;

import app.leanback.presenter.LiveMatchPresenter;

import app.binding.EpisodeItemBinding;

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
import com.google.android.gms.internal.measurement.H1_2;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dradelin.utility.ApiServerLoad;

import java.util.ArrayList;

import app.util.JsonUtils;

public class HighlightsFragment2  extends BaseBrowseFragment {

    /**
     * Created empty in w; no code in this class adds to it.
     */
    public ArrayList items;
    public ArrayObjectAdapter adapter;

    public ApiServerLoad serverLoad;
    public RelativeLayout progressLayout;

    @Override
    public final void w(Bundle bundle) {
        super.w(bundle);
        // loadHighlights reads every credential from serverLoad, so this must run before x calls
        // it.
        serverLoad = new ApiServerLoad(g());

        setOnItemViewClickedListener(new HighlightsClickListener(this) );
        setOnItemViewSelectedListener(new HighlightsClickListener(this));

        VerticalGridPresenter presenter_1 = new VerticalGridPresenter();
        // Five columns, fewer than the seven used by the movie, series and category grids.
        presenter_1.setNumberOfColumns(5);
        S(presenter_1);

        // Kept in the field and also passed to R, so code holding this fragment can fill the grid.
        adapter =new ArrayObjectAdapter(new LiveMatchPresenter());
        R(adapter);

        items = new ArrayList<>();
    }
    @Override
    public final View x(LayoutInflater inflater, ViewGroup viewGroup,
                   Bundle savedInstanceState) {
        super.x(inflater, viewGroup, savedInstanceState);
        EpisodeItemBinding binding = EpisodeItemBinding.inflate(inflater, viewGroup);
        // setProgressVisible does nothing until this field is set.
        progressLayout = (RelativeLayout) ((MultiTypeCallback) binding.loadingLayout).target;

        if(g()!=null){
            String highlightId = g().getIntent().getStringExtra("id");
            // The request is only enqueued here, so setting the title afterwards does not wait for
            // a response.
            loadHighlights(highlightId);

            String name = g().getIntent().getStringExtra("name");

            ((TextView)binding.title).setText(name);
        }
        return (RelativeLayout) binding.root;
    }

    public final void setProgressVisible(boolean visible) {
        // Before x has assigned progressLayout, both showing and hiding are ignored.
        if (progressLayout != null) {
            if (visible)
                progressLayout.setVisibility(View.VISIBLE);
            else
                progressLayout.setVisibility(View.GONE);
        }
    }
    public final void loadHighlights(String id){

        // Nothing is requested when g() returns null.
        if (g() != null){

            setProgressVisible(true);
            String apiKey = serverLoad.getApiKey();
            String user = serverLoad.getUsername();
            String name = serverLoad.getName();
            String pass = serverLoad.getPassword();

            String nativeAppKey = serverLoad.getNativeAppKey();
            String nativeAppCode = serverLoad.getNativeAppCode();

            // The stored API key is parsed as the base object, and the properties added below
            // replace any members with the same names.
            JsonObject object = JsonUtils.fromJson(apiKey, new Gson());

            object.addProperty("username", user);
            object.addProperty("name", name);
            object.addProperty("password", pass);

            object.addProperty("key", nativeAppKey);
            object.addProperty("code", nativeAppCode);
            object.addProperty("apikey", apiKey);

            // No page property is added, unlike the movie, series and category requests.
            object.addProperty("id", id);

            String encryptMessage = d_2.E(object.toString());


            ApiService api_Service =
                    JsonUtils.createApiService(serverLoad, nativeAppKey, nativeAppCode);
            // The d_2.E output of the JSON text is the body, and apiKey is passed separately. H1_2
            // receives this fragment, the id, 23 and false.
            api_Service.getChannelById(encryptMessage, apiKey).enqueue(new H1_2(this,id, 23, false));
        }
    }


}
