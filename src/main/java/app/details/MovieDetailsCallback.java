/*
 * Retrofit callback that fills the movie details screen once the movie request returns. onResponse
 * writes the description, release date, rating, favorite button state and a deduplicated genre
 * line into the activity's views, then hands the video list to a VideoListAdapter on the server
 * list. The server panel and play layout are shown afterwards whether or not the body had data.
 * onFailure hides the loader and, unless the activity is closing, opens a ServerPickerDialog
 * carrying a RetryAction built from this callback and the movie id.
 */
package app.details;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.text.Html;
import android.view.View;

import app.actions.RetryAction;
import app.diagnostic.ServerPickerDialog;
import app.episode.VideoListAdapter;

import com.dradelin.R;
import com.dradelin.activity.MovieDetailsActivity;
import com.dradelin.response.MovieFileRp;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Fills the movie details screen from a MovieFileRp response. Only the first entry of getDradelin()
 * is read, and any field that comes back null leaves that view as it was.
 */
public final class MovieDetailsCallback implements Callback<MovieFileRp> {
    public final MovieDetailsActivity activity;
    /**
     * Kept for the VideoListAdapter and for the retry offered on failure.
     */
    public final String movieId;

    public MovieDetailsCallback(MovieDetailsActivity activity, String movieId) {
        this.activity = activity;
        this.movieId = movieId;
    }

    @Override
    public void onResponse(Call<MovieFileRp> call, Response<MovieFileRp> response) {
        MovieDetailsActivity activity = this.activity;
        try {
            MovieFileRp mr = response.body();

            // Any failed check skips all filling but still reaches the visibility changes below.
            if (mr != null && mr.getDradelin() != null && mr.getDradelin().size() > 0 &&
                    mr.getDradelin().get(0) != null) {

                if (mr.getDradelin().get(0).getDescription() != null)
                    activity.binding.descriptionText.setText(Html.fromHtml(mr.getDradelin().get(0).getDescription()));

                if (mr.getDradelin().get(0).getRelease() != null)
                    activity.binding.releaseText.setText("Release Date : " + mr.getDradelin().get(0).getRelease());

                if (mr.getDradelin().get(0).getRating() != null) {
                    // A rating of "0" is shown as 1.5, and the bar gets half the value, so "7.4"
                    // gives 3.7 and "0" gives 0.75. A non-numeric rating makes parseFloat throw,
                    // and the catch then hides only the loader without revealing the server panel
                    // or play layout.
                    String rating = mr.getDradelin().get(0).getRating().equals("0") ? "1.5" : mr.getDradelin().get(0).getRating();
                    activity.binding.ratingText.setText("( " + rating + " )");
                    if (rating != null) activity.binding.ratingBar.setRatingNum(Float.parseFloat(rating) / 2);
                }

                String fov = mr.getDradelin().get(0).getFavorite();

                if (fov != null) {

                    // "0" means not a favorite, and any other value, such as "1", shows the
                    // checked icon. isLoaded is true exactly when the button offers adding.
                    if (mr.getDradelin().get(0).getFavorite().equals("0")) {
                        activity.actionIcon.setImageResource(R.drawable.ic_favo);
                        activity.actionIcon.clearColorFilter();
                        activity.infoText.setText("Add to Favorite");
                        activity.isLoaded = true;

                    } else {
                        activity.actionIcon.setImageResource(R.drawable.ic_favo_checked);
                        activity.actionIcon.clearColorFilter();
                        activity.infoText.setText("Remove from Favorite");
                        activity.isLoaded = false;
                    }
                }

                if (mr.getDradelin().get(0).getDirector() != null) {
                    int counts = 1;
                    for (MovieFileRp.Dradelin.Director di : mr.getDradelin().get(0).getDirector()) {
                        final String genre = counts == mr.getDradelin().get(0).getDirector().size() ?
                                di.getName() : "" + di.getName() + " , ";
                        counts++;
                    }
                }

                if (mr.getDradelin().get(0).getCast() != null) {
                    int counts = 1;
                    for (MovieFileRp.Dradelin.Cast ca : mr.getDradelin().get(0).getCast()) {
                        final String genre = counts == mr.getDradelin().get(0).getCast().size() ?
                                ca.getName() : "" + ca.getName() + " , ";
                        counts++;
                    }
                }

                // The loop trims names and skips null or blank ones, and the LinkedHashSet drops
                // repeats while keeping first-seen order. So "Drama", " Drama ", "Action" become
                // "Genre : Drama, Action", and a list with no usable names yields "Genre : ".
                List<MovieFileRp.Dradelin.Genre> safeGenres = mr.getDradelin().get(0).getGenre();
                if (safeGenres != null) {
                    Set<String> uniqueGenres = new LinkedHashSet<>();
                    for (MovieFileRp.Dradelin.Genre g : safeGenres) {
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
                        // Only the last name gets no trailing separator, because counts starts at
                        // 1 and equals the set size only on the final item.
                        if (counts == uniqueGenres.size()) {
                            genreText.append(genre);
                        } else {
                            genreText.append(genre).append(", ");
                        }
                        counts++;
                    }
                    activity.binding.genreText.setText("Genre : " + genreText);
                }

                if (mr.getDradelin().get(0).getVideo() != null) {
                    // The adapter receives the container view, movie name, id, paid flag and
                    // artwork URLs from the activity.
                    VideoListAdapter adapter = new VideoListAdapter(activity, mr.getDradelin().get(0).getVideo(), activity.binding.videosContainer, activity.movieName, movieId, mr.getDradelin().get(0).is_paid(), activity.posterUrl, activity.thumbnailUrl);
                    activity.serverList.setAdapter(adapter);
                }

            }

            // Reached after an empty or null body too, so the panels appear even when nothing was
            // filled.
            activity.serverPanel.setVisibility(View.VISIBLE);
            activity.playLayout.setVisibility(View.VISIBLE);
            activity.loadingLayout.setVisibility(View.GONE);

        } catch (Exception e) {
            activity.loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(Call<MovieFileRp> call, Throwable throwable) {
        MovieDetailsActivity activity = this.activity;
        activity.loadingLayout.setVisibility(View.GONE);
        // Showing a dialog on an activity that is finishing would fail, so the retry is offered
        // only while it stays open.
        if (!activity.isFinishing()) {
            new ServerPickerDialog(activity, new RetryAction(this, 3, movieId)).show();
        }
    }
}
