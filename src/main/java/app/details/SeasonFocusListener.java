/*
 * Focus handler for one season tab, so D-pad movement alone switches seasons. Gaining focus grows
 * the tab, scrolls the season row to it, and performs the same selection and episode adapter swap
 * as SeasonClickListener. Losing focus passes the tab to JsonUtils.animateScale with scale 1.
 */
package app.details;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.dradelin.activity.SeriesDetailsActivity;
import com.dradelin.response.SeasonsRp;

import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;
import app.episode.EpisodeAdapter;

public final class SeasonFocusListener implements View.OnFocusChangeListener {
    public final SeriesDetailsCallback parent;
    public final HorizontalScrollView scrollView;
    public final ArrayList<TextView> seasonViews;
    public final TextView seasonView;
    public final SeasonsRp seasonsRp;
    public final int seasonIndex;
    public final String seriesId;

    public SeasonFocusListener(SeriesDetailsCallback parent, HorizontalScrollView scrollView, ArrayList<TextView> seasonViews, TextView seasonView, SeasonsRp seasonsRp, int seasonIndex, String seriesId) {
        this.parent = parent;
        this.scrollView = scrollView;
        this.seasonViews = seasonViews;
        this.seasonView = seasonView;
        this.seasonsRp = seasonsRp;
        this.seasonIndex = seasonIndex;
        this.seriesId = seriesId;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        SeriesDetailsActivity activity = parent.activity;
        if (hasFocus) {
            // The 1.05 scale draws past the tab's bounds and stays visible because the row and
            // scroll view built in SeriesDetailsCallback do not clip their children.
            v.animate()
                    .scaleX(1.05f)
                    .scaleY(1.05f)
                    .setDuration(120)
                    .start();

            // Scrolls so the tab's left edge sits 50 px inside the view, clamped at 0: a tab at
            // left 30 scrolls to 0, and one at left 400 scrolls to 350.
            int scrollX = Math.max(0, v.getLeft() - 50);
            scrollView.smoothScrollTo(scrollX, 0);

            // Uses the list shared by all tabs, so only the focused one stays selected.
            for (TextView tv : seasonViews) {
                tv.setSelected(false);
            }
            seasonView.setSelected(true);

            //Episode
            List<SeasonsRp.Dradelin.Season> seasonLists = seasonsRp.getDradelin().get(0).getSeasons();
            List<SeasonsRp.Dradelin.Season.Episode> episodesList = seasonsRp.getDradelin().get(0).getSeasons().get(seasonIndex).getEpisode();
            activity.episodeAdapter = new EpisodeAdapter(activity, seasonLists, episodesList, activity.binding, seasonIndex, activity.seriesName, seasonsRp.getDradelin().get(0).is_paid(), activity.posterUrl, activity.thumbnailUrl, seriesId);
            activity.recyclerView.setAdapter(activity.episodeAdapter);
        } else {
            // Same 120 ms duration as the grow animation above.
            JsonUtils.animateScale(v, 1f, 1f, 120);
        }
    }
}
