/*
 * Shows one live channel: it binds the details layout by hand, fills in the title and poster
 * images from the intent, and requests the channel's server list. onCreate checks each required
 * view in a nested chain. A missing view ends in a NullPointerException naming its resource, and
 * only a fully bound layout reaches setContentView. After binding, loadChannelServers packs the
 * stored account fields and the channel id into a JSON body, encodes it, and hands the response to
 * ChannelDetailsCallback.
 */
package com.dradelin.activity;

import com.dradelin.R;
import com.squareup.picasso.Picasso;

import app.details.ChannelDetailsCallback;

import app.binding.CardBinding;
import app.binding.CardContentBinding;

import app.net.ApiService;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.d_2;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dradelin.utility.ApiServerLoad;

import app.util.JsonUtils;

import app.ui.multi.MultiTypeCallback;

import app.content.ServerListBinding;

public class ChannelDetailsActivity extends FragmentActivity {

    public CardBinding binding;
    public ApiServerLoad apiServerLoad;

    public RelativeLayout loadingLayout;
    public RecyclerView serverList;
    public String channelName;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_channel_details, null, false);
        // missingId is set to each view's id just before its lookup, so when a lookup returns null
        // the throw at the end names that view. For example, a null title lookup leaves 2131428022
        // in it.
        int missingId = 2131427824;
        ImageView poster = (ImageView) ViewBindings.findChildViewById(view, 2131427824);
        views:
        {
            if (poster != null) {
                missingId = 2131427910;
                View panelView = ViewBindings.findChildViewById(view, 2131427910);
                if (panelView != null) {
                    MultiTypeCallback serverPanel = MultiTypeCallback.bind(panelView);
                    missingId = 2131428022;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131428022);
                    if (titleText != null) {
                        missingId = 2131428100;
                        View contentView = ViewBindings.findChildViewById(view, 2131428100);
                        if (contentView != null) {
                            // Children of the content view are tracked separately in
                            // missingContentId, and their throw resolves the name through
                            // contentView's resources.
                            int missingContentId = 2131427509;
                            if ((CardView) ViewBindings.findChildViewById(contentView, 2131427509) != null) {
                                missingContentId = 2131427825;
                                ImageView image = (ImageView) ViewBindings.findChildViewById(contentView, 2131427825);
                                if (image != null) {
                                    missingContentId = 2131428094;
                                    View bodyView = ViewBindings.findChildViewById(contentView, 2131428094);
                                    if (bodyView != null) {
                                        ServerListBinding body = ServerListBinding.bind(bodyView);
                                        LinearLayout contentLayout = (LinearLayout) contentView;
                                        CardContentBinding content = new CardContentBinding(image, body);
                                        missingId = 2131428131;
                                        TextView extraText = (TextView) ViewBindings.findChildViewById(view, 2131428131);
                                        if (extraText != null) {
                                            RelativeLayout root = (RelativeLayout) view;
                                            // The binding is built only once every required view
                                            // is non-null. The CardView inside the content view is
                                            // checked but not kept.
                                            binding = new CardBinding(root, poster, serverPanel, titleText, content,
                                                    extraText);
                                            setContentView(root);

                                            apiServerLoad=new ApiServerLoad(ChannelDetailsActivity.this);
                                            // Scales the backdrop evenly on both axes by
                                            // ApiServerLoad's screen factor.
                                            binding.backdrop.setScaleX(apiServerLoad.getScreen());
                                            binding.backdrop.setScaleY(apiServerLoad.getScreen());

                                            // getStringExtra returns null for an absent extra, so
                                            // id, name and poster_url may all be null here.
                                            String id = getIntent().getStringExtra("id");
                                            channelName = getIntent().getStringExtra("name");
                                            String posterUrl = getIntent().getStringExtra("poster_url");


                                            serverList = binding.content.body.recyclerView;
                                            binding.titleText.setText(channelName);

                                            binding.content.body.headerText
                                                    .setText("Select Live Server");

                                            // The loading layout is the target of the server-panel
                                            // binding, cast to RelativeLayout.
                                            loadingLayout = (RelativeLayout) ((MultiTypeCallback) binding.serverPanel).target;

                                            String key = apiServerLoad.getNativeAppKey();
                                            String code = apiServerLoad.getNativeAppCode();
                                            // The image URL is the d_2.k result for the stored
                                            // image base followed by the d_2.k result for
                                            // posterUrl. The same URL is loaded into both the
                                            // poster and the card image.
                                            Picasso.get().load(d_2.k(key, code, apiServerLoad.getImg())
                                                    .concat(d_2.k(key, code, posterUrl)))
                                                    .into(binding.poster,null);
                                            Picasso.get().load(d_2.k(key, code, apiServerLoad.getImg())
                                                    .concat(d_2.k(key, code, posterUrl)))
                                                    .into(binding.content.image,null);

                                            // Servers are listed in a single horizontal row.
                                            serverList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

                                            // Add padding
                                            serverList.setClipChildren(false);
                                            // With clipping of children and padding both off,
                                            // items can draw into the 12-pixel padding while
                                            // scrolling instead of being cut at its edge.
                                            serverList.setClipToPadding(false);
                                            serverList.setPadding(12, 12, 12, 12);
                                            loadChannelServers(id);
                                            // Returning here skips the throws below, which are
                                            // reached only when a lookup failed.
                                            return;
                                        }
                                        // Reached when the extra text view is missing. Breaking
                                        // out of the labelled block lands on the outer throw,
                                        // which names missingId.
                                        break views;
                                    }
                                }
                            }
                            throw new NullPointerException("Missing required view with ID: "
                                    .concat(contentView.getResources().getResourceName(missingContentId)));
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Builds the request from the JSON parsed out of the stored API key, then adds the
     * credentials, native key and code, the API key itself and the channel id. addProperty
     * replaces any member of the same name already in the parsed object.
     */
    public final void loadChannelServers(String id) {
        String apiKey = apiServerLoad.getApiKey();
        String username = apiServerLoad.getUsername();
        String name = apiServerLoad.getName();
        String password = apiServerLoad.getPassword();
        String key = apiServerLoad.getNativeAppKey();
        String code = apiServerLoad.getNativeAppCode();

        Gson gson = new Gson();
        JsonObject encrypted = JsonUtils.parseJson(apiKey, gson);

        encrypted.addProperty("username", username);
        encrypted.addProperty("name", name);
        encrypted.addProperty("password", password);
        encrypted.addProperty("key", key);
        encrypted.addProperty("code", code);
        encrypted.addProperty("apikey", apiKey);
        encrypted.addProperty("id", id);


        // The JSON text is encoded with d_2.E and sent alongside the plain API key.
        String encoded = d_2.E(encrypted.toString());

        // request the channel's servers
        ApiService apiService = JsonUtils.createApiService(apiServerLoad,key,code);

        // The response is handled by ChannelDetailsCallback, which is built with this activity and
        // the requested id.
        apiService.getTvById(encoded, apiKey)
                .enqueue(new ChannelDetailsCallback(ChannelDetailsActivity.this,id));

    }
}
