/*
 * Lists the videos of the current title inside the player screen, one focusable row each. Binding
 * sets label, background, icon and margins, colours the label, and attaches a D-pad key listener,
 * a focus listener and a ClickDispatcher for the row's video; the row whose file URL equals
 * selectedUrl also gets a DelayedAction posted to it. highlightVideo holds the colour rule shared
 * with FocusScaleListener2.
 */
package app.episode;

import app.database.CacheDbHelper;
import app.databinding.EpisodeItemBinding;
import app.listener.ClickDispatcher;
import app.scanner.DelayedAction;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dradelin.R;
import com.dradelin.player.PlayerActivity;
import com.dradelin.response.MovieFileRp;

import java.util.List;

public final class MovieFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final PlayerActivity activity;
    /**
     * Raw list; elements are cast to MovieFileRp.Dradelin.Video on bind, and DpadNavListener reads
     * its size to find the last index.
     */
    public final List videos;
    public final String title;
    public final String vdId;
    public final String category;
    /**
     * Not checked in the constructor and may be null; Intrinsics.areEqual then treats a video with
     * a null file URL as selected.
     */
    public final String selectedUrl;
    public CacheDbHelper positionDb;

    public MovieFileAdapter(PlayerActivity activity, List dataList, String title, String ids, String selectedUrl, String category) {
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(ids, "ids");
        Intrinsics.checkNotNullParameter(category, "category");
        this.videos = dataList;
        this.activity = activity;
        this.title = title;
        this.vdId = ids;
        this.selectedUrl = selectedUrl;
        this.category = category;
    }

    @Override
    public final int getItemCount() {
        return this.videos.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        MovieItemHolder holder = (MovieItemHolder) viewHolder;
        MovieFileRp.Dradelin.Video video = (MovieFileRp.Dradelin.Video) this.videos.get(pos);

        EpisodeItemBinding binding = holder.binding;
        binding.label.setText(video.getLabel());

        View root = holder.itemView;
        // drawable resources: item background and video icon
        root.setBackgroundResource(R.drawable.server_button_bg);

        binding.icon.setImageResource(R.drawable.ic_server_video);

        android.view.ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
        if(marginLayoutParams != null) {
            // setMargins takes pixels, so these spacings are not density-scaled; rows whose params
            // are not MarginLayoutParams keep their margins.
            marginLayoutParams.setMargins(0, 8, 16, 8);
            root.setLayoutParams(marginLayoutParams);
        }

        // Rebinding resets the colour to the unfocused state, since a recycled row may still show
        // yellow from the item it held before.
        MovieFileAdapter.highlightVideo(holder, video, this, false);

        root.setFocusable(true);
        root.setClickable(true);
        // Both listeners capture the bind-time pos, used only when the holder's live position is
        // unavailable.
        root.setOnKeyListener(new DpadNavListener(holder, pos, this));
        root.setOnFocusChangeListener(new FocusScaleListener2(holder, pos, video, this));

        if(Intrinsics.areEqual(video.getFile_url(), this.selectedUrl)) {
            // Posting defers the action until the row has been attached to a window.
            root.post(new DelayedAction(holder, 9));
        }

        root.setOnClickListener(new ClickDispatcher(this, 3, video));
    }

    /**
     * Focus wins over selection: a focused row is yellow even when it is the selected one, an
     * unfocused selected row is cyan, and any other row is white.
     */
    public static final void highlightVideo(MovieItemHolder holder, MovieFileRp.Dradelin.Video video, MovieFileAdapter adapter, boolean hasFocus) {
        EpisodeItemBinding binding = holder.binding;
        int cyan = Color.parseColor("#00E5FF");
        int yellow = Color.parseColor("#FFFF00");
        if(hasFocus) {
            binding.label.setTextColor(yellow);
        } else if(Intrinsics.areEqual(video.getFile_url(), adapter.selectedUrl)) {
            binding.label.setTextColor(cyan);
        } else {
            binding.label.setTextColor(Color.WHITE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        EpisodeItemBinding inflateBinding = EpisodeItemBinding.inflate(layoutInflater, parent);
        // A fresh helper replaces positionDb on every holder creation, so the field is only set
        // once at least one row exists.
        this.positionDb = new CacheDbHelper(this.activity);
        LinearLayout root = inflateBinding.root;

        root.setFocusable(true);
        // Focusable in touch mode so rows can hold focus even after touch input.
        root.setFocusableInTouchMode(true);
        root.requestLayout();

        return new MovieItemHolder(inflateBinding);
    }
}
