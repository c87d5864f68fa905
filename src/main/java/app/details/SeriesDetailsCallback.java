/*
 * Retrofit callback that builds the series details screen from a SeasonsRp reply. onResponse fills
 * the text fields and the favorite button from the first entry and shows the first season's
 * episodes in the activity's recycler view. It then builds a horizontal row of season tabs in code
 * and places it, with headings and the recycler view, into the episode container. Each tab gets a
 * SeasonFocusListener and a SeasonClickListener that share one tab list and swap the episode
 * adapter. onFailure hides the comments layout and offers a retry through ServerPickerDialog.
 */
package app.details;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.actions.RetryAction;
import app.diagnostic.ServerPickerDialog;
import app.episode.EpisodeAdapter;

import com.dradelin.R;
import com.dradelin.activity.SeriesDetailsActivity;
import com.dradelin.response.SeasonsRp;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import androidx.core.content.res.ResourcesCompat;

public final class SeriesDetailsCallback implements Callback<SeasonsRp> {
    public final SeriesDetailsActivity activity;
    /**
     * Passed to every EpisodeAdapter, to both tab listeners and to the retry action.
     */
    public final String seriesId;

    public SeriesDetailsCallback(SeriesDetailsActivity activity, String seriesId) {
        this.activity = activity;
        this.seriesId = seriesId;
    }

    /**
     * An exception thrown anywhere is handled as a failed request (onFailure: the container layout
     * hidden, the retry offered). The action and empty layouts then stay as they were.
     */
    @Override
    public void onResponse(Call<SeasonsRp> call, Response<SeasonsRp> response) {
        SeriesDetailsActivity activity = this.activity;
        try {
            SeasonsRp sr = response.body();
            // A null body or an empty entry list skips all building and goes straight to the
            // visibility changes at the end.
            if (sr != null && sr.getDradelin() != null && sr.getDradelin().size() > 0) {

                if (sr.getDradelin().get(0) != null) {

                    // Html.fromHtml renders any markup in the description instead of showing the
                    // tags.
                    if (sr.getDradelin().get(0).getDescription() != null)
                        activity.binding.descriptionText.setText(Html.fromHtml(sr.getDradelin().get(0).getDescription()));

                    if (sr.getDradelin().get(0).getRelease() != null)
                        activity.binding.releaseText.setText("Release Date : " + sr.getDradelin().get(0).getRelease());

                    if (sr.getDradelin().get(0).getRating() != null) {
                        // A "0" rating is displayed as 1.5, and the bar shows half the text value:
                        // "8" gives 4 and "0" gives 0.75. A value that parseFloat rejects throws
                        // and is handled as a failed request.
                        String rating = sr.getDradelin().get(0).getRating().equals("0") ? "1.5" : sr.getDradelin().get(0).getRating();
                        activity.binding.ratingText.setText("( " + rating + " )");
                        if (rating != null) activity.binding.ratingBar.setRatingNum(Float.parseFloat(rating) / 2);
                    }

                    if (sr.getDradelin().get(0).getFavorite() != null) {
                        // "0" means not a favorite. The flag loaded is true exactly when the
                        // button offers adding, and any other value, such as "1", selects the
                        // checked icon and the remove label.
                        if (sr.getDradelin().get(0).getFavorite().equals("0")) {
                            activity.coverImage.setImageResource(R.drawable.ic_favo);
                            activity.coverImage.clearColorFilter();
                            activity.description.setText("Add to Favorite");
                            activity.loaded = true;
                        } else {
                            activity.coverImage.setImageResource(R.drawable.ic_favo_checked);
                            activity.coverImage.clearColorFilter();
                            activity.description.setText("Remove from Favorite");
                            activity.loaded = false;
                        }
                    }

                    if (sr.getDradelin().get(0).getDirector() != null) {
                        int counts = 1;
                        for (SeasonsRp.Dradelin.Director di : sr.getDradelin().get(0).getDirector()) {
                            final String genre = counts == sr.getDradelin().get(0).getDirector().size() ?
                                    di.getName() : "" + di.getName() + " , ";
                            counts++;
                        }
                    }

                    if (sr.getDradelin().get(0).getCast() != null) {
                        int counts = 1;
                        for (SeasonsRp.Dradelin.Cast ca : sr.getDradelin().get(0).getCast()) {
                            final String genre = counts == sr.getDradelin().get(0).getCast().size() ?
                                    ca.getName() : "" + ca.getName() + " , ";
                            counts++;
                        }
                    }

                    // The loop trims names and skips null or blank ones, and the LinkedHashSet
                    // drops repeats in first-seen order, so "Drama", "Drama ", "Crime" print as
                    // "Genre : Drama, Crime". The last name gets no comma because counts, starting
                    // at 1, equals the set size only on it.
                    List<SeasonsRp.Dradelin.Genre> safeGenres = sr.getDradelin().get(0).getGenre();
                    if (safeGenres != null) {
                        Set<String> uniqueGenres = new LinkedHashSet<>();
                        for (SeasonsRp.Dradelin.Genre g : safeGenres) {
                            if (g == null || g.getName() == null) {
                                continue;
                            }
                            String name = g.getName().trim();
                            if (!name.isEmpty()) {
                                uniqueGenres.add(name);
                            }
                        }
                        StringBuilder genreText = new StringBuilder();
                        int counts = 1;
                        for (String genre : uniqueGenres) {
                            if (counts == uniqueGenres.size()) {
                                genreText.append(genre);
                            } else {
                                genreText.append(genre).append(", ");
                            }
                            counts++;
                        }
                        activity.binding.genreText.setText("Genre : " + genreText);
                    }
                }

                // Hidden whenever the reply has at least one entry, before the season check, so a
                // series with no seasons also loses this dropdown.
                activity.episodeDropDown.setVisibility(View.GONE);

                // With no seasons, no tab row is built and the episode container keeps its
                // existing children.
                if (sr.getDradelin().get(0).getSeasons() != null &&
                        sr.getDradelin().get(0).getSeasons().size() > 0) {

                    // The first season is shown at start, passed as index 0, and the tab listeners
                    // later rebuild the adapter for other indexes. If that season's episode list
                    // is null, no adapter is set, but the tabs are still built.
                    if (sr.getDradelin().get(0).getSeasons().get(0).getEpisode() != null) {
                        activity.episodeAdapter = new EpisodeAdapter(activity, sr.getDradelin().get(0).getSeasons(), sr.getDradelin().get(0).getSeasons().get(0).getEpisode(), activity.binding, 0, activity.seriesName, sr.getDradelin().get(0).is_paid(), activity.posterUrl, activity.thumbnailUrl, seriesId);
                        activity.recyclerView.setAdapter(activity.episodeAdapter);
                    }

                    int seasonCounts = sr.getDradelin().get(0).getSeasons().size();
                    // The scroll view itself is not focusable, so D-pad focus goes to the tabs.
                    // Clipping is off so that a tab scaled up by SeasonFocusListener can draw past
                    // the row's edges.
                    HorizontalScrollView seasonScrollView = new HorizontalScrollView(activity);
                    seasonScrollView.setId(R.id.episode);
                    seasonScrollView.setHorizontalScrollBarEnabled(false);
                    seasonScrollView.setFocusable(false);
                    seasonScrollView.setFocusableInTouchMode(false);
                    seasonScrollView.setClipChildren(false);
                    seasonScrollView.setClipToPadding(false);

                    // Set scroll view layout params
                    LinearLayout.LayoutParams scrollViewParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    // Margins and paddings on these views are in pixels, while setTextSize below
                    // is in scaled pixels.
                    scrollViewParams.setMargins(0, 0, 0, 10);
                    seasonScrollView.setLayoutParams(scrollViewParams);

                    // Create row layout for seasons
                    LinearLayout seasonRow = new LinearLayout(activity);
                    seasonRow.setOrientation(LinearLayout.HORIZONTAL);
                    seasonRow.setPadding(8, 30, 8, 20);
                    seasonRow.setClipChildren(false);
                    seasonRow.setClipToPadding(false);
                    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    seasonRow.setLayoutParams(rowParams);
                    // The row is the scroll view's single child, the one child a
                    // HorizontalScrollView allows.
                    seasonScrollView.addView(seasonRow);

                    // Season Buttons
                    final ArrayList<TextView> seasonViews = new ArrayList<>();
                    for (int id = 0; id < seasonCounts; id++) {
                        SeasonsRp.Dradelin.Season seasonModel = sr.getDradelin().get(0).getSeasons().get(id);

                        TextView seasonText = new TextView(activity);
                        // A generated id lets the first and last tabs point their left or right
                        // focus at themselves.
                        seasonText.setId(View.generateViewId());
                        // An unnamed season is labelled by position: the third one, id 2, becomes
                        // "Season 3".
                        final String seasonName = seasonModel.getSeasons_name() != null
                                ? seasonModel.getSeasons_name()
                                : "Season " + (id + 1);

                        seasonText.setText(seasonName);
                        seasonText.setTextSize(15);
                        seasonText.setSingleLine(true);
                        seasonText.setMaxLines(1);
                        seasonText.setTypeface(ResourcesCompat.getFont(activity, R.font.mon_bold), Typeface.BOLD);
                        seasonText.setIncludeFontPadding(false);
                        seasonText.setGravity(Gravity.CENTER_VERTICAL);
                        // Up moves to the play button and down moves into the episode list.
                        seasonText.setNextFocusUpId(R.id.moviePlayBtn);
                        seasonText.setNextFocusDownId(R.id.recyclerView);
                        // Pointing the outer sides at the tab itself keeps the D-pad from leaving
                        // the row sideways. With a single season, both sides are set on the same
                        // tab.
                        if (id == 0)
                            seasonText.setNextFocusLeftId(seasonText.getId());
                        if (id == seasonCounts - 1)
                            seasonText.setNextFocusRightId(seasonText.getId());

                        seasonText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.folder, 0, 0, 0);
                        seasonText.setCompoundDrawablePadding(8);
                        seasonText.setPadding(35, 16, 40, 16);
                        seasonText.setFocusable(true);
                        seasonText.setClickable(true);

                        // Set button layout params
                        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        buttonParams.setMargins(0, 0, 20, 0);
                        seasonText.setLayoutParams(buttonParams);
                        seasonText.setBackgroundResource(R.drawable.continu_query_btn);
                        seasonText.setTextColor(Color.WHITE);

                        // The first tab starts selected to match the season 0 adapter built above.
                        // requestFocus runs before setOnFocusChangeListener, so it never calls
                        // SeasonFocusListener.
                        if (id == 0) {
                            seasonText.setSelected(true);
                            seasonText.requestFocus();
                        } else {
                            seasonText.setSelected(false);
                        }

                        int position = id;
                        seasonText.setOnFocusChangeListener(new SeasonFocusListener(this, seasonScrollView, seasonViews, seasonText, sr, position, seriesId));

                        seasonText.setOnClickListener(new SeasonClickListener(this, seasonViews, seasonText, sr, position, seriesId));

                        // Adding the tab after its listeners are created still works, because they
                        // keep the list reference rather than a copy.
                        seasonViews.add(seasonText);
                        seasonRow.addView(seasonText);
                    }

                    if (activity.episodeContainer != null) {
                        // Enable clipping for container layout
                        activity.episodeContainer.setClipChildren(false);
                        activity.episodeContainer.setClipToPadding(false);

                        // Prepare RecyclerView
                        if (activity.recyclerView.getParent() != null) {
                            ((ViewGroup) activity.recyclerView.getParent()).removeView(activity.recyclerView);
                        }
                        activity.recyclerView.setClipChildren(false);
                        activity.recyclerView.setClipToPadding(false);
                        activity.recyclerView.setPadding(12, 12, 12, 12);

                        // Clear and add season UI + episode list
                        activity.episodeContainer.removeAllViews();

                        TextView selectSeasonTitle = new TextView(activity);
                        selectSeasonTitle.setText("Select Seasons");
                        selectSeasonTitle.setTextSize(15);
                        selectSeasonTitle.setTextColor(Color.parseColor("#FDD835"));
                        selectSeasonTitle.setTypeface(null, Typeface.BOLD);
                        selectSeasonTitle.setPadding(0, 10, 0, 0);

                        TextView selectEpisodeTitle = new TextView(activity);
                        selectEpisodeTitle.setText("Select Episode");
                        selectEpisodeTitle.setTextSize(15);
                        selectEpisodeTitle.setTextColor(Color.parseColor("#FDD835"));
                        selectEpisodeTitle.setTypeface(null, Typeface.BOLD);
                        selectEpisodeTitle.setPadding(0, 15, 0, 10);

                        // Children are added in display order: season heading, tab row, episode
                        // heading, episode list.
                        activity.episodeContainer.addView(selectSeasonTitle);
                        activity.episodeContainer.addView(seasonScrollView);
                        activity.episodeContainer.addView(selectEpisodeTitle);
                        activity.episodeContainer.addView(activity.recyclerView);
                    }

                }
            }

            // Runs after both the filled path and the skipped path, so the container and season
            // dropdown become visible even for an empty reply.
            activity.episodeContainer.setVisibility(View.VISIBLE);
            activity.seasonDropDown.setVisibility(View.VISIBLE);
            activity.commentsLayout.setVisibility(View.GONE);

        } catch (Exception e) {
            // An unreadable reply is handled as a failed request, with its retry.
            onFailure(call, e);
        }
    }

    @Override
    public void onFailure(Call<SeasonsRp> call, Throwable throwable) {
        SeriesDetailsActivity activity = this.activity;
        activity.commentsLayout.setVisibility(View.GONE);
        // The retry dialog, holding this callback, the code 4 and the series id, opens only while
        // the activity is not finishing, since a dialog cannot be shown on a closing window.
        if (!activity.isFinishing()) {
            new ServerPickerDialog(activity, new RetryAction(this, 4, seriesId)).show();
        }
    }
}
