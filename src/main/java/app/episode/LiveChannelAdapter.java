/*
 * Binds a list of live channels to rows that show each label in white text on a fixed background,
 * are focusable and clickable, and pass clicks to a ClickDispatcher built with the adapter and
 * that row's channel. Playback starts either in PlayerActivity through launchPlayer, or through
 * playExternal in an external app chosen by the player setting read from ApiServerLoad. When that
 * app is not installed, playExternal falls back to launchPlayer. The apiServerLoad field is set
 * only inside onCreateViewHolder, so playExternal throws unless at least one row has been created
 * first.
 */
package app.episode;

import app.databinding.EpisodeItemBinding;
import app.database.CacheDbHelper;
import app.details.FocusChangeListener;
import app.listener.ClickDispatcher;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dradelin.R;
import com.dradelin.player.PlayerActivity;
import com.dradelin.response.LiveRp;
import com.dradelin.response.PlayItem;
import com.dradelin.utility.ApiServerLoad;

import java.util.List;

public final class LiveChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row data: getItemCount returns its size, and a row's position indexes straight into it.
     */
    public final List<LiveRp.Dradelin.Live> items;

    public final Context context;
    public final String title;
    public final String isPad;
    /**
     * Stays null until onCreateViewHolder runs, and each row creation replaces it with a new
     * instance; playExternal reads it three times and throws if it is still unset.
     */
    public ApiServerLoad apiServerLoad;

    /**
     * checkNotNullParameter throws when an argument is null; the quoted strings are only the names
     * reported in that exception. The list reference is stored as given.
     */
    public LiveChannelAdapter(Context context, List items, String title, String isPad) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        Intrinsics.checkNotNullParameter(items, "dataList");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(isPad, "ispad");
        this.items = items;
        this.context = context;
        this.title = title;
        this.isPad = isPad;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only LiveChannelViewHolder instances.
        LiveChannelViewHolder LiveChannelViewHolder = (LiveChannelViewHolder) holder;
        // items must hold LiveRp.Dradelin.Live entries; any other element type fails this cast.
        LiveRp.Dradelin.Live liveChannel = this.items.get(position);

        EpisodeItemBinding binding = LiveChannelViewHolder.binding;

        binding.label.setText(liveChannel.getLabel());
        View itemView = LiveChannelViewHolder.itemView;
        // Background and text colour are set on every bind, so a recycled view always ends up with
        // the same style whatever it showed before.
        itemView.setBackgroundResource(R.drawable.server_live_bg);
        binding.label.setTextColor(Color.WHITE);

        // Margins are applied only when the parent supplied margin-capable layout params;
        // setMargins takes pixels, here 0 left, 8 top, 16 right and 8 bottom.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? 
            (ViewGroup.MarginLayoutParams) layoutParams : null;
        
        if (marginLayoutParams != null) {
            marginLayoutParams.setMargins(0, 8, 16, 8);
            itemView.setLayoutParams(marginLayoutParams);
        }

        itemView.setFocusable(true);
        itemView.setClickable(true);
        itemView.setOnFocusChangeListener(new FocusChangeListener(2));

        // Only position 0 asks for focus, so the first channel is focused when it is bound, and
        // again whenever it is bound anew.
        if (position == 0) {
            itemView.requestFocus();
        }

        // A new listener is made on each bind so that it carries the channel now at this position,
        // not the one a recycled view held earlier.
        itemView.setOnClickListener(new ClickDispatcher(this, 1, liveChannel));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        new CacheDbHelper(this.context);
        // Runs once per created holder, so the field ends up holding the instance from the latest
        // creation.
        this.apiServerLoad = new ApiServerLoad(this.context);

        EpisodeItemBinding binding = EpisodeItemBinding.inflate(layoutInflater, parent);

        LinearLayout root = binding.root;
        // Focusable in touch mode is needed for requestFocus to take effect while the device is in
        // touch mode.
        root.setFocusable(true);
        root.setFocusableInTouchMode(true);
        root.requestLayout();

        return new LiveChannelViewHolder(binding);
    }

    /**
     * Copies six fields (id, title, video type, video URL, category and video list) into a fresh
     * PlayItem, then starts PlayerActivity with that copy under the given extra key. Other fields
     * of the argument are not carried over.
     */
    public final void launchPlayer(PlayItem playItem) {
        PlayItem item = new PlayItem();

        item.setId(playItem.getId());
        item.setTitle(playItem.getTitle());
        item.setVideoType(playItem.getVideoType());
        item.setVideoUrl(playItem.getVideoUrl());
        item.setCategory(playItem.getCategory());
        item.setVideoList(playItem.getVideoList());

        Context context = this.context;
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("com.dradelin.recommendations.extra.MOVIE", item);

        context.startActivity(intent);
    }

    /**
     * Builds the play URL from the native app key, the native app code and the item's video URL,
     * then switches on getPlayer(). Value 0 uses launchPlayer. Values 1 to 3 each target one
     * external package and fall back to launchPlayer when that package is missing. Any other value
     * starts nothing.
     */
    public final void playExternal(PlayItem model) {

        ApiServerLoad apiServerLoad = this.apiServerLoad;
        if (apiServerLoad == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apiServerLoad");
            throw null;
        }
        Context context = this.context;

        String nativeAppKey = apiServerLoad.getNativeAppKey();
        ApiServerLoad apiServerLoad2 = this.apiServerLoad;
        if (apiServerLoad2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apiServerLoad");
            throw null;
        }

        String url = com.bumptech.glide.d_2.k(nativeAppKey, apiServerLoad2.getNativeAppCode(), model.getVideoUrl());
        ApiServerLoad apiServerLoad3 = this.apiServerLoad;
        if (apiServerLoad3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apiServerLoad");
            throw null;
        }
        switch (apiServerLoad3.getPlayer()) {
            case 1:
                Intrinsics.checkNotNullParameter(context, "activity");
                try {
                    // getPackageInfo serves only as an installed check: its result is ignored, and
                    // a missing package ends up in the NameNotFoundException handler.
                    context.getPackageManager().getPackageInfo("org.videolan.vlc", PackageManager.GET_ACTIVITIES);
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Case 1 sends the URL both as intent data, typed as an HLS playlist, and
                        // as a "data" extra. It starts with request code 42 so a result can return
                        // to the calling Activity, which means the context has to be an Activity.
                        intent.setDataAndType(Uri.parse(url), "application/x-mpegURL");
                        intent.setPackage("org.videolan.vlc");
                        intent.putExtra("data", url);
                        ((Activity) context).startActivityForResult(intent, 42);
                    } catch (Exception e) {

                    }
                } catch (PackageManager.NameNotFoundException e) {
                    launchPlayer(model);
                    return;
                }
                break;

            case 2:
                Intrinsics.checkNotNullParameter(context, "activity");
                try {
                    context.getPackageManager().getPackageInfo("com.mxtech.videoplayer.ad", PackageManager.GET_ACTIVITIES);
                    android.content.Intent actionView = new android.content.Intent(Intent.ACTION_VIEW);
                    actionView.setPackage("com.mxtech.videoplayer.ad");
                    // Cases 2 and 3 differ only in target package; both use plain startActivity
                    // with the MIME type video/h264.
                    actionView.setDataAndType(Uri.parse(url), "video/h264");
                    context.startActivity(actionView);
                    return;
                } catch (PackageManager.NameNotFoundException e) {
                    launchPlayer(model);
                    return;
                }

            case 3:
                Intrinsics.checkNotNullParameter(context, "activity");
                try {
                    context.getPackageManager().getPackageInfo("com.mxtech.videoplayer.pro", PackageManager.GET_ACTIVITIES);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setPackage("com.mxtech.videoplayer.pro");
                    intent.setDataAndType(Uri.parse(url), "video/h264");
                    context.startActivity(intent);
                } catch (PackageManager.NameNotFoundException e) {
                    launchPlayer(model);
                }
                return;

            case 0:
                launchPlayer(model);
                return;
        }
    }
}
