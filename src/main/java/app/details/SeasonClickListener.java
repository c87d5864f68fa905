/*
 * Click handler for one season tab on the series screen. It clears the selected state on every tab
 * in the list shared by all tabs and selects its own. It then replaces the activity's episode
 * adapter with one built from that season's episodes in the first response entry.
 */
package app.details;

import android.view.View;
import android.widget.TextView;

import com.dradelin.activity.SeriesDetailsActivity;
import com.dradelin.response.SeasonsRp;

import java.util.ArrayList;
import java.util.List;

import app.episode.EpisodeAdapter;

public final class SeasonClickListener implements View.OnClickListener {
    public final SeriesDetailsCallback parent;
    /**
     * The same list object is given to every tab's listeners, so it holds all tabs once
     * SeriesDetailsCallback finishes building the row.
     */
    public final ArrayList<TextView> seasonViews;
    public final TextView seasonView;
    public final SeasonsRp seasonsRp;
    public final int seasonIndex;
    public final String seriesId;

    public SeasonClickListener(SeriesDetailsCallback parent, ArrayList<TextView> seasonViews, TextView seasonView, SeasonsRp seasonsRp, int seasonIndex, String seriesId) {
        this.parent = parent;
        this.seasonViews = seasonViews;
        this.seasonView = seasonView;
        this.seasonsRp = seasonsRp;
        this.seasonIndex = seasonIndex;
        this.seriesId = seriesId;
    }

    @Override
    public void onClick(View v) {
        SeriesDetailsActivity activity = parent.activity;
        for (TextView tv : seasonViews) {
            tv.setSelected(false);
        }
        seasonView.setSelected(true);

        //Episode
        List<SeasonsRp.Dradelin.Season> seasonLists = seasonsRp.getDradelin().get(0).getSeasons();
        List<SeasonsRp.Dradelin.Season.Episode> episodesList = seasonsRp.getDradelin().get(0).getSeasons().get(seasonIndex).getEpisode();
        // The adapter is kept in activity.episodeAdapter as well as set on the recycler view, the
        // same pairing SeriesDetailsCallback uses for season 0.
        activity.episodeAdapter = new EpisodeAdapter(activity, seasonLists, episodesList, activity.binding, seasonIndex, activity.seriesName, seasonsRp.getDradelin().get(0).is_paid(), activity.posterUrl, activity.thumbnailUrl, seriesId);
        activity.recyclerView.setAdapter(activity.episodeAdapter);
    }
}
