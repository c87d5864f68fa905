/*
 * Fills a five-column grid of live-match cards from a single channel request. w() creates the
 * ApiServerLoad, registers MatchClickListener for clicks and selections, installs a
 * VerticalGridPresenter and an ArrayObjectAdapter using LiveMatchPresenter, then calls
 * loadHighlights. x() inflates FragmentHomeBinding, keeps the loading and content views and sets
 * the title. loadHighlights shows the loading layout, builds the request body from ApiServerLoad
 * values and passes the reply to NetworkCallbackHandler along with this fragment.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.VerticalGridPresenter;

import com.google.android.gms.internal.measurement.H1_2;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dradelin.utility.ApiServerLoad;

import java.util.ArrayList;

import app.leanback.presenter.LiveMatchPresenter;
import app.ui.multi.MultiTypeCallback;
import network.NetworkCallbackHandler;
import app.browse.BaseBrowseFragment;
import app.binding.FragmentHomeBinding;
import app.util.JsonUtils;

public class HighlightsFragment extends BaseBrowseFragment {
    public TextView titleView;
    public ArrayList items;
    public RelativeLayout loadingLayout;
    public ArrayObjectAdapter rowsAdapter;
    public ApiServerLoad apiServer;
    public RelativeLayout contentLayout;

    /**
     * Does nothing until x() has stored loadingLayout, so a call made before that shows nothing.
     */
    public final void setLoadingVisible(boolean visible) {
        if(this.loadingLayout != null) {
            if(visible) {
                this.loadingLayout.setVisibility(View.VISIBLE);
            }
            else {
                this.loadingLayout.setVisibility(View.GONE);
            }
        }
    }

    public final void loadHighlights() {
        // Without g(), no request is made and the loading layout is left untouched.
        if(this.g() == null) return;
        this.setLoadingVisible(true);
        String api_key = this.apiServer.getApiKey();
        String username = this.apiServer.getUsername();
        String name = this.apiServer.getName();
        String password = this.apiServer.getPassword();
        String native_app_key = this.apiServer.getNativeAppKey();
        String native_app_code = this.apiServer.getNativeAppCode();
        // The body starts as whatever JsonUtils.parseJson makes of api_key. The credential and app
        // key fields are then added on top, with id fixed to "12", and the serialized object
        // passes through d_2.E before it is sent alongside api_key.
        JsonObject encrypted = JsonUtils.parseJson(api_key, new Gson());
        encrypted.addProperty("username", username);
        encrypted.addProperty("name", name);
        encrypted.addProperty("password", password);
        encrypted.addProperty("key", native_app_key);
        encrypted.addProperty("code", native_app_code);
        encrypted.addProperty("apikey", api_key);
        encrypted.addProperty("id", "12");
        JsonUtils.createService(this.apiServer, native_app_key, native_app_code).getChannelById(com.bumptech.glide.d_2.E(encrypted.toString()), api_key).enqueue(new NetworkCallbackHandler(this, 13));
    }

    @Override
    public final void w(Bundle savedInstanceState) {
        super.w(savedInstanceState);
        this.apiServer = new ApiServerLoad(this.g());
        MatchClickListener itemViewClickedListener = new MatchClickListener(this);
        // Clicks and selections each get their own MatchClickListener instance.
        this.setOnItemViewClickedListener(itemViewClickedListener);
        this.setOnItemViewSelectedListener(new MatchClickListener(this));
        VerticalGridPresenter rowPresenter = new VerticalGridPresenter();
        rowPresenter.setNumberOfColumns(5);
        this.setGridPresenter(rowPresenter);
        // Storing the adapter in rowsAdapter as it is set means items added there later appear in
        // the grid.
        this.setAdapter(this.rowsAdapter = new ArrayObjectAdapter(new LiveMatchPresenter()));
        this.items = new ArrayList();
        this.loadHighlights();
    }

    @Override
    public final View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.x(inflater, container, savedInstanceState);
        FragmentHomeBinding homeBinding = FragmentHomeBinding.inflate(inflater, container);
        // The binding's generic fields are cast to the concrete view types this layout provides; a
        // different layout would make these casts throw.
        this.loadingLayout = (RelativeLayout)((MultiTypeCallback)homeBinding.loadingBinding).target;
        H1_2 contentBinding = (H1_2)homeBinding.contentBinding;
        this.contentLayout = (RelativeLayout)contentBinding.u;
        this.titleView = (TextView)contentBinding.v;
        ((TextView)homeBinding.titleText).setText("Highlights");
        return (RelativeLayout)homeBinding.root;
    }
}
