/*
 * Leanback grid of live matches with five columns. w sets up the grid presenter, an adapter with
 * LiveMatchPresenter and ChannelItemListener for clicks and selection, then starts loadLiveMatches
 * right away. The request sends the stored credentials plus id "2" to getChannelById and hands the
 * reply to a NetworkCallbackHandler. The loading view shown by loadLiveMatches is hidden by
 * setLoading(false), which ChannelItemListener calls on selection once items is non-empty. x
 * inflates the layout and sets the title text to "Live Now".
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridPresenter;

import com.google.android.gms.internal.measurement.H1_2;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dradelin.utility.ApiServerLoad;

import app.net.ApiService;
import app.browse.BaseBrowseFragment;
import app.binding.FragmentHomeBinding;
import retrofit2.Call;
import app.ui.multi.MultiTypeCallback;
import network.NetworkCallbackHandler;
import app.leanback.presenter.LiveMatchPresenter;
import app.util.JsonUtils;

import java.util.ArrayList;

public class LiveMatchesFragment extends BaseBrowseFragment {
    public RelativeLayout contentView;
    public RelativeLayout loadingView;
    public androidx.leanback.widget.ArrayObjectAdapter rowsAdapter;
    public TextView titleView;
    /**
     * Read by ChannelItemListener.onItemSelected to decide whether to hide the loading view; it
     * starts empty in w.
     */
    public ArrayList items;
    public ApiServerLoad apiServer;

    /**
     * Does nothing until x has assigned loadingView.
     */
    public final void setLoading(boolean isLoading) {
        if (loadingView != null) {
            if (isLoading) {
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    public final void loadLiveMatches() {
        if (g() == null) return;

        setLoading(true);

        String token = apiServer.getApiKey();
        String user = apiServer.getUsername();
        String name = apiServer.getName();
        String pass = apiServer.getPassword();
        String key = apiServer.getNativeAppKey();
        String code = apiServer.getNativeAppCode();

        JsonObject json = JsonUtils.newRequestJson(token, new Gson());

        json.addProperty("username", user);
        json.addProperty("name", name);
        json.addProperty("password", pass);
        json.addProperty("key", key);
        json.addProperty("code", code);
        json.addProperty("apikey", token);
        json.addProperty("id", "2");
        // As in the channel loader, the JSON passes through d_2.E and the raw token is sent beside
        // it.
        String requestBody = com.bumptech.glide.d_2.E(json.toString());

        ApiService apiService = JsonUtils.createService(apiServer, key, code);

        Call call = apiService.getChannelById(requestBody, token);
        call.enqueue(new NetworkCallbackHandler(this, 14));
    }

    @Override
    public final void w(Bundle savedInstanceState) {
        super.w(savedInstanceState);
        VerticalGridPresenter listRowPresenter = new VerticalGridPresenter();
        listRowPresenter.setNumberOfColumns(5);
        setGridPresenter(listRowPresenter);
        // Items added to rowsAdapter are drawn by LiveMatchPresenter in the five-column grid set
        // above.
        rowsAdapter = new androidx.leanback.widget.ArrayObjectAdapter(new LiveMatchPresenter());
        setAdapter(rowsAdapter);
        apiServer = new ApiServerLoad(g());
        setOnItemViewClickedListener(new ChannelItemListener(this));
        // The same listener class serves both clicks and selection.
        setOnItemViewSelectedListener(new ChannelItemListener(this));
        items = new ArrayList<>();
        loadLiveMatches();
    }

    @Override
    public final View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Here the base x runs first and its return value is dropped; the method returns the root
        // of the live-layout binding.
        super.x(inflater, container, savedInstanceState);
        FragmentHomeBinding binding = FragmentHomeBinding.inflateLive(inflater, container);
        // loadingView is the target held by binding.firstChild, and contentView and titleView both
        // come from binding.secondChild.
        loadingView = (RelativeLayout) ((MultiTypeCallback) binding.firstChild).target;
        contentView = (RelativeLayout) ((H1_2) binding.secondChild).u;
        titleView = (TextView) ((H1_2) binding.secondChild).v;
        ((TextView) binding.titleText).setText("Live Now");
        return (RelativeLayout) binding.root;
    }
}
