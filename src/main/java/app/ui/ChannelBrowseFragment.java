/*
 * Leanback browse screen that lists channels as rows. w sets up the presenters, the listeners and
 * ApiServerLoad. It then either loads from the server or redraws the cached channelList, depending
 * on the "live" preference. loadChannels shows the loading view and enqueues getChannel with a
 * MultiTypeCallback, while showChannels turns a list of ChannelRp.Dradelin objects into one
 * ListRow each, clears "live" and hides the loading view. x inflates the layout, and R returns the
 * grid view that x assigned.
 */
package app.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.leanback.widget.VerticalGridView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dradelin.response.ChannelRp;
import com.dradelin.utility.ApiServerLoad;

import app.net.ApiService;
import app.binding.FragmentHomeBinding;
import retrofit2.Call;
import app.model.ItemData;
import app.ui.multi.MultiTypeCallback;
import app.leanback.presenter.ActionRowPresenter;
import app.leanback.presenter.ChannelCardPresenter;
import app.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ChannelBrowseFragment extends androidx.leanback.app.d_2 {

    public VerticalGridView gridView;
    public RelativeLayout loadingView;
    public androidx.leanback.widget.ArrayObjectAdapter rowsAdapter;
    public ChannelCardPresenter cardPresenter;
    public ApiServerLoad apiServer;

    /**
     * Raw list whose elements showChannels reads as ChannelRp.Dradelin; w replaces it with an
     * empty list before each server load.
     */
    public ArrayList channelList;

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

    public final void loadChannels() {
        if (g() == null) return;

        // The loading view goes up before the request; showChannels hides it again.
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

        // The serialized JSON passes through d_2.E before sending, and the raw token travels as a
        // separate argument.
        String requestBody = com.bumptech.glide.d_2.E(json.toString());

        ApiService apiService = JsonUtils.createService(apiServer, key, code);

        Call call = apiService.getChannel(requestBody, token);
        call.enqueue(new MultiTypeCallback(this, 16));
    }

    public final void showChannels(List channels) {
        if (g() == null) return;

        setLoading(false);

        // A null or empty list only hides the loading view and adds no rows.
        if (channels == null || channels.size() <= 0) {
            return;
        }

        try {


            for (int i = 0; i < channels.size(); i++) {
                androidx.leanback.widget.ArrayObjectAdapter listRowAdapter = new androidx.leanback.widget.ArrayObjectAdapter(cardPresenter);
                ItemData itemData;

                // The first row's ItemData gets "0" as its last argument and every later row gets
                // "1"; three channels give "0", "1", "1".
                if (i == 0) {
                    itemData = new ItemData(((ChannelRp.Dradelin) channels.get(i)).getId(), "channel", ((ChannelRp.Dradelin) channels.get(i)).getTitle(), "0");
                } else {
                    itemData = new ItemData(((ChannelRp.Dradelin) channels.get(i)).getId(), "channel", ((ChannelRp.Dradelin) channels.get(i)).getTitle(), "1");
                }
                // A channel with null content still gets a row, with an empty adapter.
                if (((ChannelRp.Dradelin) channels.get(i)).getContent() != null) {
                    for (int j = 0; j < ((ChannelRp.Dradelin) channels.get(i)).getContent().size(); j++) {
                        listRowAdapter.add(((ChannelRp.Dradelin) channels.get(i)).getContent().get(j));
                    }
                }
                // With "live" set false, the next run of w takes the cached branch whenever
                // channelList is non-empty.
                SharedPreferences.Editor editor = apiServer.editor;
                editor.putBoolean("live", false);
                editor.apply();
                rowsAdapter.add(new androidx.leanback.widget.ListRow(itemData, listRowAdapter));
            }

            // rowsAdapter is passed to S only after every row has been added. Rows are appended,
            // since nothing here clears rowsAdapter.
            S(rowsAdapter);

        } catch (Exception e) {
            // A bad element, such as one that is not a ChannelRp.Dradelin, ends the loop. Rows
            // added before it stay in rowsAdapter, but S is not called.
            setLoading(false);
        }
    }

    @Override
    public final void w(Bundle savedInstanceState) {
        super.w(savedInstanceState);
        androidx.leanback.widget.ListRowPresenter listRowPresenter = new androidx.leanback.widget.ListRowPresenter();
        // Row headers come from ActionRowPresenter, and the items in each row use cardPresenter,
        // created below.
        listRowPresenter.setHeaderPresenter(new ActionRowPresenter(g(), 1));
        rowsAdapter = new androidx.leanback.widget.ArrayObjectAdapter(listRowPresenter);
        cardPresenter = new ChannelCardPresenter();
        apiServer = new ApiServerLoad(g());
        // One ChannelClickListener instance handles clicks and a second one handles selection.
        setOnItemViewClickedListener(new ChannelClickListener(this));
        setOnItemViewSelectedListener(new ChannelClickListener(this));

        // Reload from the server while the "live" flag is set or nothing is cached yet
        if (apiServer.prefs.getBoolean("live", true)) {
            channelList = new ArrayList<>();
            loadChannels();
        } else if (channelList != null && channelList.size() > 0) {
            showChannels(channelList);
            setLoading(false);
        } else {

            channelList = new ArrayList<>();
            loadChannels();
        }

    }

    @Override
    public final View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentHomeBinding binding = FragmentHomeBinding.inflateRows(inflater, container);
        // loadingView is the target held by binding.secondChild and gridView is
        // binding.firstChild; setLoading and R act on nothing until these are assigned.
        loadingView = (RelativeLayout) ((MultiTypeCallback) binding.secondChild).target;
        gridView = (VerticalGridView) binding.firstChild;
        RelativeLayout root = (RelativeLayout) binding.root;
        root.requestFocus();
        // The base x runs after the local views are assigned, and its return value is not used;
        // root is returned instead.
        super.x(inflater, container, savedInstanceState);
        return root;
    }

    @Override
    public final VerticalGridView R(View root) {
        return gridView;
    }
}
