/*
 * Shows one category's items in a seven-column grid and requests them from the server. w creates
 * serverLoad, the listeners, the grid presenter and the adapter. x inflates the layout, reads id,
 * type and name from the intent of g() and calls loadItems, which reads credentials from
 * serverLoad. loadItems builds a JSON request, passes its text through d_2.E and enqueues
 * getCategoryById with a CategoryCallback. The listeners and the callback receive this fragment,
 * so they can reach its public fields.
 */
package com.dradelin.fragment;

import app.ui.CategoryCallback;

import app.net.ApiService;

import app.browse.BaseBrowseFragment;

import app.leanback.presenter.MoviePresenter;

import app.ui.CategoryIdClickListener;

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
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dradelin.utility.ApiServerLoad;

import java.util.ArrayList;

import app.util.JsonUtils;

public class CategoryIdFragment extends BaseBrowseFragment {

    /**
     * Created empty in w; no code in this class adds to it.
     */
    public ArrayList items;
    public ArrayObjectAdapter adapter;
    public boolean  pagesLoaded;
    /**
     * Sent as the page property of every request; it starts at 1 and no code in this class changes
     * it.
     */
    public int  pageNumber = 1;

    public ApiServerLoad serverLoad;
    public RelativeLayout progressLayout;
    public String  contentId, contentType;

    @Override
    public final void A() {
        // Each of these four overrides only sets X to true and does not call super.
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
        // Only this method sets serverLoad, and loadItems reads every credential from it, so
        // loadItems must not run before w.
        serverLoad = new ApiServerLoad(g());

        setOnItemViewClickedListener(new CategoryIdClickListener(this) );
        // Two separate listener instances are created, one for clicks and one for selection, each
        // holding this fragment.
        setOnItemViewSelectedListener(new CategoryIdClickListener(this));

        VerticalGridPresenter presenter_1 = new VerticalGridPresenter();
        presenter_1.setNumberOfColumns(7);
        S(presenter_1);

        // The same adapter is kept in the field and passed to R, so code holding the fragment can
        // add rows to what R received.
        adapter =new ArrayObjectAdapter(new MoviePresenter());
        R(adapter);

        items = new ArrayList<>();
        pagesLoaded = false;
    }

    @Override
    public final View x(LayoutInflater inflater, ViewGroup viewGroup,
                   Bundle savedInstanceState) {
        super.x(inflater, viewGroup, savedInstanceState);
        EpisodeItemBinding binding = EpisodeItemBinding.inflate(inflater, viewGroup);
        // Until this assignment progressLayout is null, and setProgressVisible ignores any call
        // made before it.
        progressLayout = (RelativeLayout) ((MultiTypeCallback) binding.loadingLayout).target;

        // When g() returns null, no title is set and no request is made, but the inflated layout
        // is still returned.
        if (g() != null){
            contentId = g().getIntent().getStringExtra("id");
            contentType = g().getIntent().getStringExtra("type");
            String name = g().getIntent().getStringExtra("name");

            ((TextView)binding.title).setText(name);
            loadItems(contentId, contentType);
        }
        return (RelativeLayout) binding.root;
    }

    public final void loadItems(String id, String type){
        if(g()!=null){
            setProgressVisible(true);
            String apiKey = serverLoad.getApiKey();
            String user = serverLoad.getUsername();
            String name = serverLoad.getName();
            String pass = serverLoad.getPassword();

            String nativeAppKey = serverLoad.getNativeAppKey();
            String nativeAppCode = serverLoad.getNativeAppCode();

            // The base object is parsed from the stored API key. Gson's addProperty replaces a
            // member that already has the same name, so the values added below take precedence.
            JsonObject object = JsonUtils.fromJson(apiKey, new Gson());

            object.addProperty("username", user);
            object.addProperty("name", name);
            object.addProperty("password", pass);

            object.addProperty("key", nativeAppKey);
            object.addProperty("code", nativeAppCode);
            object.addProperty("apikey", apiKey);
            object.addProperty("page", pageNumber);

            object.addProperty("id", id);
            object.addProperty("type", type);

            // The request body is the d_2.E output of the JSON text, and apiKey is also passed
            // separately as the second argument.
            String encryptMessage = d_2.E(object.toString());



            ApiService api_Service =
                    JsonUtils.createApiService(serverLoad, nativeAppKey, nativeAppCode);
            // The call runs asynchronously and returns at once; id and type go to the callback
            // along with this fragment.
            api_Service.getCategoryById(encryptMessage, apiKey).enqueue(new CategoryCallback(this, id, type));
        }
    }


    public final void setProgressVisible(boolean visible) {
        if (progressLayout != null) {
            // GONE rather than INVISIBLE, so the hidden layout takes no space.
            if (visible)
                progressLayout.setVisibility(View.VISIBLE);
            else
                progressLayout.setVisibility(View.GONE);
        }
    }

}
