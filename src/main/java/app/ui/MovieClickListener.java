/*
 * Paging for MovieFragment runs through onItemSelected together with MoviePageCallback. Selecting
 * one of the last six items clears canLoadMore, calls loadMovies and shows the loading view; the
 * callback sets canLoadMore again after a page loads or fails, and leaves it cleared when a page
 * comes back empty.
 */
package app.ui;

import android.content.Intent;

import androidx.fragment.app.q_2;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import com.dradelin.activity.SeriesDetailsActivity;
import com.dradelin.response.MovieRp;

/**
 * Handles clicks (onItemClicked) and selection changes (onItemSelected) for one MovieFragment's
 * grid. Every click opens SeriesDetailsActivity, whatever the item is.
 */
public final class MovieClickListener implements OnItemViewClickedListener, OnItemViewSelectedListener {
    public final MovieFragment fragment;

    public MovieClickListener(MovieFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        ListRow row1 = (ListRow) row;
        MovieFragment context = fragment;
        // Nothing starts while g() is null. The item must be a MovieRp.Dradelin, or the cast
        // throws.
        if (context.g() != null) {
            MovieRp.Dradelin data = (MovieRp.Dradelin) item;
            Intent intent = new Intent(context.g(), SeriesDetailsActivity.class);
            intent.putExtra("id", data.getId());
            intent.putExtra("name", data.getTitle());
            intent.putExtra("poster_url", data.getPoster_url());
            intent.putExtra("thumbnail_url", data.getThumbnail_url());
            context.g().startActivity(intent);
        }
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        ListRow row1 = (ListRow) row;
        MovieFragment movieFragment = fragment;
        // On page 1 a selection leaves the loading view alone; once page has moved past 1, every
        // selection hides it.
        if (movieFragment.page != 1) {
            movieFragment.setLoading(false);
        }
        if (movieFragment.canLoadMore) {
            // Selection reached one of the last six items: fetch the next page
            int currentIndex = movieFragment.rowAdapter.indexOf(item);
            if (currentIndex == movieFragment.movies.size() - 1
                    || currentIndex == movieFragment.movies.size() - 2
                    || currentIndex == movieFragment.movies.size() - 3
                    || currentIndex == movieFragment.movies.size() - 4
                    || currentIndex == movieFragment.movies.size() - 5
                    || currentIndex == movieFragment.movies.size() - 6) {
                // Clearing canLoadMore before the request stops later selections from starting a
                // second load while this page is pending.
                movieFragment.canLoadMore = false;
                movieFragment.loadMovies();
                movieFragment.setLoading(true);
            }
        }
    }
}
