/*
 * RecyclerView adapter that shows a series' episodes inside the player and starts the chosen one.
 * onCreateViewHolder makes each row and recreates the database helpers, and onBindViewHolder sets
 * text, focus edges, margins and listeners. highlightEpisode colours a row on bind and on focus
 * changes. playEpisode builds the PlayItem, records it in the recent list under the series id and
 * hands it to a new PlayerActivity.
 */
package app.episode;

import app.database.CacheDbHelper;
import app.database.RecentDatabase;
import app.databinding.EpisodeItemBinding;
import kotlin.jvm.internal.Intrinsics;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dradelin.R;
import com.dradelin.player.PlayerActivity;
import com.dradelin.response.ConvertersKt;
import com.dradelin.response.PlayItem;
import com.dradelin.response.SeasonsRp;

import java.util.List;

/**
 * Episode list for PlayerActivity. Clicking a row leads to playEpisode, which starts a new
 * PlayerActivity and finishes the current one. The row at playingIndex is drawn cyan while it does
 * not have focus.
 */
public final class PlayerEpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final PlayerActivity activity;

    /**
     * Holds SeasonsRp episodes; bind casts each entry, so any other type throws
     * ClassCastException.
     */
    public final List dataList;
    public final List seasons;
    public final String title;
    /**
     * The series id: it is stored as vd_id on every PlayItem and used as the recent-list key.
     */
    public final String id;
    /**
     * Index in dataList of the episode now playing; highlightEpisode compares row positions
     * against it.
     */
    public final int playingIndex;
    public final int position;
    public CacheDbHelper db;
    public RecentDatabase dbRecent;

    /**
     * The seasons list, position and title are copied into every PlayItem that playEpisode builds.
     * The adapter does not change them.
     */
    public PlayerEpisodeAdapter(PlayerActivity activity, List seasons, List dataList, int position, int playingIndex, String title, String id) {
        // These checks throw before any field is set; activity and the ints are not checked.
        Intrinsics.checkNotNullParameter(seasons, "seasons");
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(id, "id");
        this.dataList = dataList;
        this.seasons = seasons;
        this.playingIndex = playingIndex;
        this.title = title;
        this.id = id;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final int getItemCount() {
        // An empty list shows no rows, so bind never runs.
        return this.dataList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        EpisodeRowHolder holder = (EpisodeRowHolder) viewHolder;
        SeasonsRp.Dradelin.Season.Episode episode = (SeasonsRp.Dradelin.Season.Episode) this.dataList.get(pos);

        EpisodeItemBinding binding = holder.binding;
        binding.label.setText(episode.getEpisodes_name());

        android.view.View root = holder.itemView;

        // drawable resources: item background and play icon
        root.setBackgroundResource(R.drawable.server_button_bg);
        binding.icon.setImageResource(R.drawable.ic_video_play);

        // Each bind gives the row a fresh unique id so the end rows can name themselves as focus
        // targets. Left from the first row and right from the last row then resolve to the same
        // row, so D-pad focus stays in the list at both ends.
        root.setId(android.view.View.generateViewId());

        // This is the last index, not a count. With 5 episodes it is 4. With a single episode, pos
        // 0 matches both checks and that row traps left and right.
        int countOfItem = this.dataList.size() - 1;
        if(pos == 0) {
            root.setNextFocusLeftId(root.getId());
        }
        if (pos == countOfItem) {
            root.setNextFocusRightId(root.getId());
        }

        android.view.ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        // Params of any other type leave the row's margins as they are.
        ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
        if(marginLayoutParams != null) {
            // setMargins takes raw pixels, not dp.
            marginLayoutParams.setMargins(0, 8, 16, 8);
            root.setLayoutParams(marginLayoutParams);
        }

        // Bind always paints the unfocused colour. FocusScaleListener gets the holder, pos and
        // adapter, so it can repaint the row when focus arrives.
        PlayerEpisodeAdapter.highlightEpisode(holder, pos, this, false);

        root.setFocusable(true);
        root.setClickable(true);
        // New listeners on every bind tie focus and click to the row's current pos, not the one it
        // had before recycling.
        root.setOnFocusChangeListener(new FocusScaleListener(holder, pos, this));
        root.setOnClickListener(new ServerPickListener(episode, this, pos, 1));
    }

    /**
     * Colour priority is focused (yellow), then the playing row (cyan), then white.
     */
    public static final void highlightEpisode(EpisodeRowHolder holder, int position, PlayerEpisodeAdapter adapter, boolean hasFocus) {
        EpisodeItemBinding binding = holder.binding;
        int cyan = Color.parseColor("#00E5FF");
        int yellow = Color.parseColor("#FFFF00");
        // For example, with playingIndex 2, row 2 is cyan until focused and then yellow; row 3 is
        // white and then yellow.
        if(hasFocus) {
            binding.label.setTextColor(yellow);
        } else if(position == adapter.playingIndex) {
            binding.label.setTextColor(cyan);
        } else {
            // When playingIndex matches no position, such as -1, every unfocused row is white.
            binding.label.setTextColor(Color.WHITE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // db and dbRecent are created again for every new row. playEpisode reads both, so it only
        // works after at least one row was created. Before that it reaches `throw null`, which is
        // a NullPointerException.
        db = new CacheDbHelper(this.activity);
        dbRecent = new RecentDatabase(this.activity);

        EpisodeItemBinding inflateBinding = EpisodeItemBinding.inflate(layoutInflater, parent);
        android.view.View root = inflateBinding.root;

        root.setFocusable(true);
        // Focusable in touch mode lets the row take focus from touch as well as from the D-pad.
        root.setFocusableInTouchMode(true);
        root.requestLayout();

        // The key listener is set once per created row, while focus and click listeners are
        // replaced on each bind.
        root.setOnKeyListener(new KeyNavListener(this, 0));

        return new EpisodeRowHolder(inflateBinding);
    }

    /**
     * Order matters here. The PlayItem is built first, then the recent entry is written, then the
     * new player starts and this activity finishes.
     */
    public final void playEpisode(SeasonsRp.Dradelin.Season.Episode episode, int item, String videoUrl, String videoType) {
        PlayItem movie = new PlayItem();
        movie.setVd_id(this.id);
        // The PlayItem carries two ids: the series id as vd_id and the episode id as id.
        movie.setId(episode.getEpisodes_id());
        // The resume position is looked up by episode id. An episode with no id starts with a null
        // position.
        Long startPosition;
        String episodes_id = episode.getEpisodes_id();
        if (episodes_id != null) {
            CacheDbHelper cacheDbHelper = this.db;
            if (cacheDbHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("db");
                throw null;
            }
            // Whatever getSavedPosition returns, null included, is passed on as the starting
            // position.
            startPosition = cacheDbHelper.getSavedPosition(episodes_id);
        } else {
            startPosition = null;
        }
        movie.setMStartingPosition(startPosition);
        // position, title and seasons come from the adapter; the name and videos come from the
        // episode.
        movie.setPosition(this.position);
        movie.setTitle(this.title);
        movie.setEpisodes_name(episode.getEpisodes_name());
        movie.setVideoType(videoType);
        movie.setVideoUrl(videoUrl);
        // The episode's video list goes along with the chosen url and type.
        movie.setVideoList(episode.getVideo());
        movie.setItem(item);
        movie.setSeasons(this.seasons);
        // The category and the recent entry's type are both "tvseries".
        movie.setCategory("tvseries");

        // The recent entry is keyed by the series id, not the episode id. Each series keeps one
        // entry, and it is updated with the latest episode and time.
        ContentValues contentValues = new ContentValues();
        // The whole PlayItem is serialised by ConvertersKt.fromVideoList and stored as text;
        // String.valueOf would turn a null result into the text "null".
        contentValues.put("playitem", String.valueOf(ConvertersKt.fromVideoList(movie)));
        contentValues.put("type", "tvseries");
        // time is the wall-clock millis of this start, so the entry reflects the latest play.
        contentValues.put("time", Long.valueOf(System.currentTimeMillis()));
        // This check covers the exists call; the branches below repeat it before their own calls.
        if (this.dbRecent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dbrecent");
            throw null;
        }
        String vdId = this.id;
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
                // insert receives the values and the type, but no id.
                recentDatabase.insert(contentValues, "tvseries");
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dbrecent");
                throw null;
            }
        }
        // The whole PlayItem travels to the new player as one extra.
        Intent intent = new Intent(this.activity, PlayerActivity.class);
        intent.putExtra("com.dradelin.recommendations.extra.MOVIE", movie);
        this.activity.startActivity(intent);
        // Finishing after startActivity leaves only the new player on the back stack.
        this.activity.finish();
    }
}
