/*
 * Lists a title's playable videos and starts playback. Rows get a fixed look, a focus listener and
 * a ClickDispatcher carrying the video; the first row takes focus on bind. onCreateViewHolder also
 * creates the cache, recent-history and server-settings helpers, and playMovie depends on them: it
 * reads the player setting from ApiServerLoad, launches either PlayerActivity through playInApp or
 * an external player app, and then records the title in the recent-history database with the
 * player that ended up being used.
 */
package app.episode;

import app.database.CacheDbHelper;
import app.database.RecentDatabase;
import app.databinding.EpisodeItemBinding;
import app.details.FocusChangeListener;
import app.listener.ClickDispatcher;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.ContentValues;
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
import com.dradelin.response.ConvertersKt;
import com.dradelin.response.MovieFileRp;
import com.dradelin.response.PlayItem;
import com.dradelin.utility.ApiServerLoad;

import java.util.List;

public final class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<MovieFileRp.Dradelin.Video> dataList;
    public final Context context;
    public final LinearLayout container;
    public final String title;
    public final String posterUrl;
    public final String thumbnailUrl;
    public final String ids;
    public final String isPad;
    /**
     * These three are created in onCreateViewHolder, not the constructor, so they stay null until
     * the first row has been created; playMovie throws if called earlier.
     */
    public CacheDbHelper db;
    public RecentDatabase dbRecent;
    public ApiServerLoad apiServerLoad;

    public VideoListAdapter(Context mContext, List dataList, LinearLayout container, String title, String ids, String ispad, String posterUrl, String thumbnailUrl) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(ids, "ids");
        Intrinsics.checkNotNullParameter(ispad, "ispad");
        Intrinsics.checkNotNullParameter(posterUrl, "poster_url");
        Intrinsics.checkNotNullParameter(thumbnailUrl, "thumbnail_url");
        this.dataList = dataList;
        this.context = mContext;
        this.container = container;
        this.title = title;
        this.posterUrl = posterUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.ids = ids;
        this.isPad = ispad;
    }

    @Override
    public final int getItemCount() {
        return this.dataList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        MovieVideoHolder holder = (MovieVideoHolder) viewHolder;
        MovieFileRp.Dradelin.Video video = this.dataList.get(pos);

        EpisodeItemBinding binding = holder.binding;
        binding.label.setText(video.getLabel());

        View root = holder.itemView;
        // drawable resources: item background and video icon
        root.setBackgroundResource(R.drawable.server_button_bg);

        binding.icon.setImageResource(R.drawable.ic_server_video);

        // The label is always white; unlike MovieFileAdapter this list marks no selected row.
        binding.label.setTextColor(Color.WHITE);

        android.view.ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
        if(marginLayoutParams != null) {
            marginLayoutParams.setMargins(0, 8, 16, 8);
            root.setLayoutParams(marginLayoutParams);
        }

        root.setFocusable(true);
        root.setClickable(true);
        root.setOnFocusChangeListener(new FocusChangeListener(6));

        // Every bind of position 0 requests focus, including a rebind when scrolling back to the
        // top, which can pull focus away from another row.
        if(pos == 0) {
            root.requestFocus();
        }

        root.setOnClickListener(new ClickDispatcher(this, 2, video));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // These helpers are rebuilt for every created holder; the fields keep the latest
        // instances.
        this.db = new CacheDbHelper(this.context);
        this.dbRecent = new RecentDatabase(this.context);
        this.apiServerLoad = new ApiServerLoad(this.context);
        EpisodeItemBinding inflateBinding = EpisodeItemBinding.inflate(layoutInflater, parent);
        LinearLayout root = inflateBinding.root;

        root.setFocusable(true);
        root.setFocusableInTouchMode(true);
        root.requestLayout();

        // The key listener is attached once per created view rather than per bind, since it takes
        // only the adapter and no position.
        root.setOnKeyListener(new KeyNavListener(this, 1));

        return new MovieVideoHolder(inflateBinding);
    }

    /**
     * Copies only id, title, starting position, type, URL, video list and category into a fresh
     * PlayItem, so other fields of the given item are not passed on. No new-task flag is added, so
     * context is expected to be an Activity.
     */
    public final void playInApp(PlayItem movie) {
        PlayItem movie2 = new PlayItem();
        movie2.setId(movie.getId());
        movie2.setTitle(movie.getTitle());
        movie2.setMStartingPosition(movie.getMStartingPosition());
        movie2.setVideoType(movie.getVideoType());
        movie2.setVideoUrl(movie.getVideoUrl());
        movie2.setVideoList(movie.getVideoList());
        movie2.setCategory(movie.getCategory());
        Intent intent = new Intent(this.context, PlayerActivity.class);
        intent.putExtra("com.dradelin.recommendations.extra.MOVIE", movie2);
        this.context.startActivity(intent);
    }

    public final void playMovie(PlayItem movie) {
        // The history row is built before playback so each branch only has to add its player
        // column; vd_id is the key later used to choose between update and insert.
        ContentValues contentValues = new ContentValues();
        contentValues.put("vd_id", this.ids);
        contentValues.put("title", this.title);
        contentValues.put("poster_url", this.posterUrl);
        contentValues.put("thumbnail_url", this.thumbnailUrl);
        // String.valueOf turns a null converter result into the text "null" rather than failing.
        contentValues.put("playitem", String.valueOf(ConvertersKt.fromVideoList(movie)));
        contentValues.put("type", "movie");
        contentValues.put("time", Long.valueOf(System.currentTimeMillis()));
        if (this.apiServerLoad == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apiServerLoad");
            throw null;
        }
        String nativeAppKey = this.apiServerLoad.getNativeAppKey();
        if (this.apiServerLoad == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apiServerLoad");
            throw null;
        }
        // The URL handed to the external players comes from this call; playInApp does not use it
        // and passes the movie's own video URL instead.
        String url = com.bumptech.glide.d_2.k(nativeAppKey, this.apiServerLoad.getNativeAppCode(), movie.getVideoUrl());
        ApiServerLoad serverLoad = this.apiServerLoad;
        if (serverLoad == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apiServerLoad");
            throw null;
        }
        // Setting 0 plays in the app; 1, 2 and 3 each target one external package and fall back to
        // the app when that package is not installed; any other value launches nothing and stores
        // no player column, yet the history row is still written.
        int player = serverLoad.getPlayer();
        if(player != 0) {
            Context context = this.context;
            if(player != 1) {
                if(player != 2) {
                    if(player == 3) {
                        Intrinsics.checkNotNullParameter(context, "activity");
                        try {
                            // getPackageInfo throws NameNotFoundException when the package is
                            // absent, which is what sends control to the in-app fallback.
                            context.getPackageManager().getPackageInfo("com.mxtech.videoplayer.pro", 1);

                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setPackage("com.mxtech.videoplayer.pro");
                            intent.setDataAndType(Uri.parse(url), "video/h264");
                            context.startActivity(intent);

                            contentValues.put("player", "9".valueOf(3));    // player = "3"
                        } catch (PackageManager.NameNotFoundException e) {
                            this.playInApp(movie);
                            // Fallback example: setting 3 with the package missing plays in
                            // PlayerActivity and records player "0", not "3".
                            contentValues.put("player", "9".valueOf(0));    // player = "0"
                        }
                    }
                } else {
                    Intrinsics.checkNotNullParameter(context, "activity");
                    try {
                        context.getPackageManager().getPackageInfo("com.mxtech.videoplayer.ad", 1);

                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setPackage("com.mxtech.videoplayer.ad");
                        intent.setDataAndType(Uri.parse(url), "video/h264");
                        context.startActivity(intent);

                        contentValues.put("player", "9".valueOf(2));    // player = "2"
                    } catch (PackageManager.NameNotFoundException unused) {
                        playInApp(movie);
                        contentValues.put("player", "0");
                    }
                }
            } else {
                Intrinsics.checkNotNullParameter(context, "activity");
                try {
                    context.getPackageManager().getPackageInfo("org.videolan.vlc", 1);

                    // The inner try needs context to be an Activity for startActivityForResult
                    // with request code 42; any exception there is swallowed, leaving no player
                    // column while history is still written.
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        // This branch uses an HLS playlist MIME type and also passes the URL as a
                        // "data" extra, unlike branches 2 and 3.
                        intent.setDataAndType(Uri.parse(url), "application/x-mpegURL");
                        intent.setPackage("org.videolan.vlc");
                        intent.putExtra("data", url);

                        ((Activity) context).startActivityForResult(intent, 42);

                        contentValues.put("player", "9".valueOf(1));    // player = "1"
                    } catch (Exception e) { }
                } catch (PackageManager.NameNotFoundException unused) {
                    playInApp(movie);
                    contentValues.put("player", "0");
                }

            }
        } else {
            playInApp(movie);
            contentValues.put("player", "0");
        }

        // When exists reports a row for ids it is updated in place with these values; otherwise a
        // new row is inserted with type "movie".
        if (this.dbRecent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dbrecent");
            throw null;
        }
        String vdId = this.ids;
        if (this.dbRecent.exists(vdId)) {
            RecentDatabase recentDatabase = this.dbRecent;
            if (recentDatabase != null) {
                recentDatabase.update(contentValues, vdId);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dbrecent");
                throw null;
            }
        } else {
            RecentDatabase recentDatabase = this.dbRecent;
            if (recentDatabase != null) {
                recentDatabase.insert(contentValues, "movie");
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dbrecent");
                throw null;
            }
        }
    }
}
