/*
 * Shows one series screen. onCreate inflates the layout, checks that each required view exists,
 * wraps the views in an AdController, scales the root, reads the series extras from the intent,
 * loads the poster and thumbnail with Picasso, and then calls requestVideos. requestVideos builds
 * a JSON payload from the values held by apiServerLoad plus the series id and enqueues
 * getSeriesDetails with a SeriesDetailsCallback that gets this activity and the id. The public
 * fields expose views and intent values to anything holding the activity, such as that callback.
 */
package com.dradelin.activity;

import app.content.ServerListBinding;

import com.dradelin.R;
import com.squareup.picasso.Picasso;

import androidx.core.content.res.ResourcesCompat;

import app.binding.AdController;

import app.net.ApiService;

import app.details.SeriesDetailsCallback;

import app.episode.EpisodeAdapter;

import app.util.JsonUtils;

import layouts.CommentsBinding;

import app.textinput.ActionClickListener;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.d_2;
import com.google.android.gms.internal.measurement.H1_2;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dradelin.utility.ApiServerLoad;
import com.dradelin.view.SmartRatingBar;

/// {@link SeriesDetailsActivity} shows the details of a series and its episodes.
public class SeriesDetailsActivity extends

        FragmentActivity

        implements View.OnKeyListener {

    /**
     * Created in onCreate before requestVideos runs; requestVideos dereferences it, so calling it
     * earlier throws NullPointerException.
     */
    public ApiServerLoad apiServerLoad;
    public ImageView coverImage;
    public TextView description;
    public LinearLayout episodeContainer;
    /**
     * Taken from the "id" extra; null when the intent lacks it, and passed unchanged as
     * "videos_id".
     */
    public String videoId;
    public boolean loaded;
    /**
     * Only the path part of the image address; onCreate appends the d_2.k result for it to the
     * d_2.k result for apiServerLoad.getImg().
     */
    public String posterUrl;
    public String thumbnailUrl;
    public AdController binding;
    /**
     * Given a horizontal LinearLayoutManager in onCreate.
     */
    public RecyclerView recyclerView;
    public RelativeLayout commentsLayout;
    /**
     * Hidden in onCreate; it is the target that onKey makes focusable when the up key reaches
     * either drop-down.
     */
    public LinearLayout seasonDropDown;
    public Spinner episodeDropDown;
    public EpisodeAdapter episodeAdapter;
    public String seriesName;

    public final void requestVideos(String id_) {

        String apiKey = apiServerLoad.getApiKey();

        String username = apiServerLoad.getUsername();
        String name = apiServerLoad.getName();
        String password = apiServerLoad.getPassword();
        String key = apiServerLoad.getNativeAppKey();
        String code = apiServerLoad.getNativeAppCode();

        // The payload starts from whatever JsonUtils.parse makes of apiKey, and each addProperty
        // below replaces any member of the same name, so these values win.
        JsonObject jsonObject = JsonUtils.parse(apiKey, new Gson());
        jsonObject.addProperty("username", username);
        jsonObject.addProperty("name", name);
        jsonObject.addProperty("password", password);
        jsonObject.addProperty("key", key);
        jsonObject.addProperty("code", code);
        jsonObject.addProperty("apikey", apiKey);
        jsonObject.addProperty("user_id", apiServerLoad.getId());
        jsonObject.addProperty("videos_id", id_);

        // The JSON text, complete with every property above, goes through d_2.E; its result is
        // sent together with the plain apiKey.
        final String encryptedData = d_2.E(jsonObject.toString()
        );

        // create the api service
        ApiService service = JsonUtils.createService(apiServerLoad, key, code);

        // request the series details asynchronously
        service.getSeriesDetails(
                encryptedData,
                apiKey
        ).enqueue(new SeriesDetailsCallback(this, id_));
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Inflated with no parent and not attached, so it becomes the content view only at
        // setContentView below.
        View rootView = getLayoutInflater().inflate(R.layout.activity_series_details, null, false);

        // Look up the views of the layout, failing on the first missing one.
        findRequiredView(rootView, 2131427523);
        // findRequiredView throws on the first id the layout lacks; the lookups whose results are
        // discarded exist only for that check.
        TextView headerText = (TextView) findRequiredView(rootView, 2131427605);
        LinearLayout seasonLayout = (LinearLayout) findRequiredView(rootView, 2131427728);
        ImageView coverView = (ImageView) findRequiredView(rootView, 2131427729);
        TextView descriptionText = (TextView) findRequiredView(rootView, 2131427730);
        TextView infoText = (TextView) findRequiredView(rootView, 2131427756);
        ImageView posterView = (ImageView) findRequiredView(rootView, 2131427824);
        findRequiredView(rootView, 2131427902);
        View commentsView = findRequiredView(rootView, 2131427910);
        CommentsBinding commentsBinding = CommentsBinding.bind(commentsView);
        TextView titleText = (TextView) findRequiredView(rootView, 2131428022);
        findRequiredView(rootView, 2131428074);
        View episodesView = findRequiredView(rootView, 2131428100);

        // These lookups search only inside the episodes subtree, so the ids must sit under that
        // view.
        findRequiredView(episodesView, 2131427509);
        ImageView thumbnailView = (ImageView) findRequiredView(episodesView, 2131427825);
        View episodeListView = findRequiredView(episodesView, 2131428094);

        // The cast requires the episode list root to be a LinearLayout; it later becomes
        // episodeContainer.
        LinearLayout episodeListLayout = (LinearLayout) episodeListView;
        RecyclerView episodeRecycler = (RecyclerView) findRequiredView(episodeListView, 2131428138);
        findRequiredView(episodeListView, 2131428196);
        findRequiredView(episodeListView, 2131428197);
        Spinner episodeSpinner = (Spinner) findRequiredView(episodeListView, 2131428241);
        findRequiredView(episodeListView, 2131428242);

        ServerListBinding episodeItemBinding = new ServerListBinding(episodeListLayout, episodeRecycler,
                episodeSpinner, 12);
        H1_2 episodesSection = new H1_2(thumbnailView, 19, episodeItemBinding);

        TextView footerText = (TextView) findRequiredView(rootView, 2131428132);
        TextView noteText = (TextView) findRequiredView(rootView, 2131428139);
        SmartRatingBar ratingBar = (SmartRatingBar) findRequiredView(rootView, 2131428229);

        // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
        RelativeLayout rootLayout = (RelativeLayout) rootView;

        // {@link AdController} instance
        binding = new AdController(rootLayout, headerText, seasonLayout, coverView, descriptionText, infoText,
                posterView, commentsBinding, titleText, episodesSection, footerText, noteText, ratingBar);

        setContentView(rootLayout);

        // {@link ApiServerLoad} instance
        apiServerLoad = new ApiServerLoad(this);

        // Customize content at runtime.
        binding.root.setScaleX(apiServerLoad.getScreen());
        // Using the same factor on both axes keeps the screen's proportions.
        binding.root.setScaleY(apiServerLoad.getScreen());

        // Read the series extras from the intent.
        videoId = getIntent().getStringExtra("id");

        // Each extra is null when absent; seriesName is checked below, but the image paths are
        // used as they are.
        seriesName = getIntent().getStringExtra("name");
        posterUrl = getIntent().getStringExtra("poster_url");
        thumbnailUrl = getIntent().getStringExtra("thumbnail_url");

        // The cast requires field v to hold a ServerListBinding, otherwise ClassCastException is
        // thrown here.
        ServerListBinding episodes = (ServerListBinding) ((H1_2) binding.episodesSection).v;

        recyclerView = episodes.recyclerView;

        seasonDropDown = binding.seasonDropDown;

        coverImage = binding.coverImage;

        description = binding.description;

        episodeContainer = episodes.root;

        episodeDropDown = episodes.spinner;

        TextView title = binding.title;
        // Without a name extra, the title keeps the layout's own text and font.
        if (seriesName != null) {
            title.setTypeface(ResourcesCompat.getFont(title.getContext(), R.font.abel));
            title.setText(seriesName);
        }

        commentsLayout = binding.comments.root;

        // The same key and code are used for both image addresses below.
        String key = apiServerLoad.getNativeAppKey();
        String code = apiServerLoad.getNativeAppCode();

        // Get poster url of the series.
        Picasso.get().load(d_2.k(key, code, apiServerLoad.getImg())
                        .concat(d_2.k(key, code, posterUrl)))
                .into(binding.posterImage, null);

        // Get thumbnail url of the series.
        Picasso.get().load(d_2.k(key, code, apiServerLoad.getImg())
                        .concat(d_2.k(key, code, thumbnailUrl)))
                .into((ImageView) ((H1_2) binding.episodesSection).u, null);

        //Set the RecyclerView Orientation in Horizontal
        recyclerView.setLayoutManager
                (new LinearLayoutManager
                        (SeriesDetailsActivity.this,
                                LinearLayoutManager.HORIZONTAL, false)
                );

        // Load the series details.
        requestVideos(videoId);

        // Tells the RecyclerView that adapter content changes do not alter its own size, so it can
        // skip relayout of itself.
        recyclerView.setHasFixedSize(true);

        // Handle the arrow keys.
        episodeDropDown.setOnKeyListener(this);

        // Handle the arrow keys.
        seasonDropDown.setOnKeyListener(this);

        // The season drop-down and the episode list both start hidden.
        seasonDropDown.setVisibility(View.GONE);

        episodeContainer.setVisibility(View.GONE);

        seasonDropDown.setOnClickListener(new ActionClickListener(this, 4));
    }

    /**
     * The message names the missing view through getResourceName, which throws
     * Resources.NotFoundException if the id itself is unknown.
     */
    private static View findRequiredView(View parent, int id) {
        View child = ViewBindings.findChildViewById(parent, id);
        if (child == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
        }
        return child;
    }

    /**
     * Registered on both drop-downs. The event action is not checked, so the up key makes
     * seasonDropDown focusable on both press and release.
     */
    @Override
    public final boolean onKey(final View v, final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            seasonDropDown.setFocusable(true);
            // Both paths return false, so the event is never consumed and normal focus movement
            // still runs after seasonDropDown becomes focusable.
            return false;
        }
        return false;
    }
}
