/*
 * Shows one movie: it binds the episode action-bar layout by hand, fills in the title, poster and
 * thumbnail from the intent, and requests the movie's servers. onCreate walks a nested chain of
 * view lookups and throws a NullPointerException naming the first missing resource. Only a
 * complete chain builds the AdController binding, sets it as content and calls setUpViews.
 * setUpViews creates the ApiServerLoad that loadMovieServers then reads, so the two must run in
 * that order. The response goes to MovieDetailsCallback, and the play row's clicks go to
 * ActionClickListener.
 */
package com.dradelin.activity;

import com.squareup.picasso.Picasso;

import app.details.MovieDetailsCallback;

import app.binding.AdController;
import app.binding.CardContentBinding;

import app.net.ApiService;

import app.textinput.ActionClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.d_2;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dradelin.R;
import com.dradelin.utility.ApiServerLoad;
import com.dradelin.view.SmartRatingBar;

import app.util.JsonUtils;

import app.ui.multi.MultiTypeCallback;

import app.content.ServerListBinding;

public class MovieDetailsActivity extends FragmentActivity {

      
    public AdController binding;
    public ApiServerLoad apiServerLoad;
    public LinearLayout playLayout;
    public RelativeLayout loadingLayout;
    public RecyclerView serverList;
    public TextView infoText;
    /**
     * Intent extras copied in setUpViews. Each one is null when its extra is absent.
     */
    public String movieId, movieName,  posterUrl, thumbnailUrl;
    public boolean isLoaded;
    public ImageView actionIcon;
    public RelativeLayout serverPanel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view =getLayoutInflater().inflate(R.layout.fragment_episode_action_bar, null,false);
        // Before every lookup, missingId takes that view's id, so the final throw reports the one
        // that came back null. For instance, if the play button lookup fails, missingId still
        // holds 2131427728.
        int missingId = 2131427605;
        TextView labelText = (TextView) ViewBindings.findChildViewById(view, 2131427605);
        views:
        {
            if (labelText != null) {
                missingId = 2131427728;
                LinearLayout playButton = (LinearLayout) ViewBindings.findChildViewById(view, 2131427728);
                if (playButton != null) {
                    missingId = 2131427729;
                    ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, 2131427729);
                    if (iconView != null) {
                        missingId = 2131427730;
                        TextView infoView = (TextView) ViewBindings.findChildViewById(view, 2131427730);
                        if (infoView != null) {
                            missingId = 2131427756;
                            TextView detailText = (TextView) ViewBindings.findChildViewById(view, 2131427756);
                            if (detailText != null) {
                                missingId = 2131427811;
                                // This container and the one checked next must exist, but neither
                                // is passed to the binding.
                                if ((LinearLayout) ViewBindings.findChildViewById(view, 2131427811) != null) {
                                    missingId = 2131427824;
                                    ImageView posterView = (ImageView) ViewBindings.findChildViewById(view, 2131427824);
                                    if (posterView != null) {
                                        missingId = 2131427902;
                                        if ((LinearLayout) ViewBindings.findChildViewById(view, 2131427902) != null) {
                                            missingId = 2131427910;
                                            View holderView = ViewBindings.findChildViewById(view, 2131427910);
                                            if (holderView != null) {
                                                // The loading holder is wrapped in a
                                                // MultiTypeCallback whose target later becomes
                                                // loadingLayout.
                                                MultiTypeCallback loadingHolder = MultiTypeCallback.bind(holderView);
                                                missingId = 2131428022;
                                                TextView titleView = (TextView) ViewBindings.findChildViewById(view, 2131428022);
                                                if (titleView != null) {
                                                    missingId = 2131428100;
                                                    View contentView = ViewBindings.findChildViewById(view, 2131428100);
                                                    if (contentView != null) {
                                                        // Lookups inside the content view use
                                                        // missingContentId, and their throw resolves the
                                                        // name through contentView's resources rather than
                                                        // the root's.
                                                        int missingContentId = 2131427509;
                                                        if ((CardView) ViewBindings.findChildViewById(contentView, 2131427509) != null) {
                                                            missingContentId = 2131427825;
                                                            ImageView cardImage = (ImageView) ViewBindings.findChildViewById(contentView,
                                                                    2131427825);
                                                            if (cardImage != null) {
                                                                missingContentId = 2131428094;
                                                                View bodyView = ViewBindings.findChildViewById(contentView, 2131428094);
                                                                if (bodyView != null) {
                                                                    ServerListBinding body = ServerListBinding.bind(bodyView);
                                                                    LinearLayout contentLayout = (LinearLayout) contentView;
                                                                    CardContentBinding content = new CardContentBinding(cardImage,
                                                                            body);
                                                                    // After the content card is bound, three more root
                                                                    // children are required: metaText, extraText and the
                                                                    // rating bar. If any of them is missing, control
                                                                    // breaks to the outer throw.
                                                                    missingId = 2131428132;
                                                                    TextView metaText = (TextView) ViewBindings.findChildViewById(view, 2131428132);
                                                                    if (metaText != null) {
                                                                        missingId = 2131428139;
                                                                        TextView extraText = (TextView) ViewBindings.findChildViewById(view, 2131428139);
                                                                        if (extraText != null) {
                                                                            missingId = 2131428229;
                                                                            SmartRatingBar ratingBar = (SmartRatingBar) ViewBindings.findChildViewById(view,
                                                                                    2131428229);
                                                                            if (ratingBar != null) {
                                                                                RelativeLayout root = (RelativeLayout) view;
                                                                                // Every required view is non-null at this point.
                                                                                // Several arguments are TextViews, so their order
                                                                                // must match AdController's constructor; a swap
                                                                                // would still compile but bind the wrong view.
                                                                                binding = new AdController(root, labelText,
                                                                                        playButton, iconView, infoView, detailText,
                                                                                        posterView, loadingHolder, titleView, content,
                                                                                        metaText, extraText, ratingBar);
                                                                                setContentView(root);
                                                                                // Runs after setContentView, on the fully built
                                                                                // binding.
                                                                                setUpViews();
                                                                                // Returning here is the only way out of onCreate
                                                                                // that avoids the throws below.
                                                                                return;
                                                                            }
                                                                        }
                                                                    }
                                                                    // Reached when one of the last three root lookups
                                                                    // fails. The labelled break jumps to the outer throw
                                                                    // with missingId.
                                                                    break views;
                                                                }
                                                            }
                                                        }
                                                        // Thrown when a child of the content card is
                                                        // missing, naming missingContentId.
                                                        throw new NullPointerException("Missing required view with ID: "
                                                                .concat(contentView.getResources()
                                                                        .getResourceName(missingContentId)));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }

    // runs once the layout is bound and set as content
    private void setUpViews() {
        // apiServerLoad is first assigned here, and loadMovieServers below dereferences it, so
        // this line must stay ahead of that call.
        apiServerLoad=new ApiServerLoad(MovieDetailsActivity.this);
        binding.root.setScaleX(apiServerLoad.getScreen());
        binding.root.setScaleY(apiServerLoad.getScreen());


        // Get data from intent
        Intent intent = getIntent();
        // Any of these extras may be null. Only the name is checked before use.
        movieId = intent.getStringExtra("id");
        movieName = intent.getStringExtra("name");
        posterUrl = intent.getStringExtra("poster_url");
        thumbnailUrl = intent.getStringExtra("thumbnail_url");

        serverList = ((CardContentBinding) binding.content).body.recyclerView;


// Safe text setting with null check
        TextView titleText = binding.titleText;
        // With no name, the title keeps the text and font set in the layout.
        if (movieName != null) {
            titleText.setTypeface(ResourcesCompat.getFont(titleText.getContext(), R.font.abel));
            titleText.setText(movieName);
        }

        // The loading layout is the loading holder's target, cast to RelativeLayout.
        loadingLayout = (RelativeLayout) binding.loadingHolder.target;

        playLayout = binding.playLayout;
        actionIcon = binding.actionIcon;
        infoText = binding.infoText;
        // The panel around the server list, which is hidden at the end of setup.
        serverPanel = (RelativeLayout) ((CardContentBinding) binding.content).body.panel;
        String key = apiServerLoad.getNativeAppKey();
        String code = apiServerLoad.getNativeAppCode();
        // The poster URL is the d_2.k result for the image base followed by the d_2.k result for
        // posterUrl. The next load does the same with thumbnailUrl for the card image.
        Picasso.get().load(d_2.k(key, code, apiServerLoad.getImg())
                .concat(d_2.k(key, code, posterUrl))).into(binding.posterImage, null);

        Picasso.get().load(d_2.k(key, code, apiServerLoad.getImg())
                .concat(d_2.k(key, code, thumbnailUrl)))
                .into(((CardContentBinding) binding.content).image,null);

        // Horizontal list. With clipping off, the items can draw across the 12-pixel padding as
        // they scroll.
        serverList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Add padding
        serverList.setClipChildren(false);
        serverList.setClipToPadding(false);
        serverList.setPadding(12, 12, 12, 12);

        // Lets the play row hold focus once it is shown.
        playLayout.setFocusable(true);

        // The request is started before the play row and server panel are hidden. The click
        // listener with mode 3 is attached while the row is still gone.
        loadMovieServers(movieId);
        playLayout.setVisibility(View.GONE);
        serverPanel.setVisibility(View.GONE);
        playLayout.setOnClickListener(new ActionClickListener(MovieDetailsActivity.this, 3));
    }

    /**
     * Same request shape as the channel screen, but keyed by user_id from getId and videos_id
     * instead of id. Members added here replace any same-named members parsed from the API-key
     * JSON.
     */
    public final void loadMovieServers(String id) {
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
        encrypted.addProperty("user_id", apiServerLoad.getId());
        encrypted.addProperty("videos_id", id);


        // The JSON text is encoded with d_2.E and sent to getMovieDetails together with the plain
        // API key.
        String encoded = d_2.E(encrypted.toString());

        // get movie stream
        ApiService apiService = JsonUtils.createApiService(apiServerLoad,key,code);

        // MovieDetailsCallback handles the response and is built with this activity and the movie
        // id.
        apiService.getMovieDetails(encoded, apiKey)
                .enqueue(new MovieDetailsCallback(MovieDetailsActivity.this,id));


    }
}
