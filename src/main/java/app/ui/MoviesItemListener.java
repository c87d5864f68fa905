/*
 * Connects the leanback movie grid of MoviesFragment to navigation and paging. A click builds an
 * intent for MovieDetailsActivity from the clicked movie. A selection compares the item's adapter
 * index with the size of fragment.items; near the end it clears pagesLoaded and calls loadMovies,
 * and MoviesCallback later sets pagesLoaded again.
 */
package app.ui;

import android.content.Intent;

import com.dradelin.activity.MovieDetailsActivity;
import com.dradelin.fragment.MoviesFragment;
import com.dradelin.response.MovieRp;

/**
 * onItemClicked opens the detail screen for a clicked movie, and onItemSelected requests the next
 * page as selection nears the end of the list.
 */
public final class MoviesItemListener implements androidx.leanback.widget.OnItemViewClickedListener, androidx.leanback.widget.OnItemViewSelectedListener {
    public final MoviesFragment fragment;

    public MoviesItemListener(MoviesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClicked(androidx.leanback.widget.Presenter.ViewHolder itemViewHolder, Object item, androidx.leanback.widget.RowPresenter.ViewHolder rowViewHolder, androidx.leanback.widget.Row rowObject) {
        // The cast requires a ListRow and throws for any other row type.
        androidx.leanback.widget.ListRow row = (androidx.leanback.widget.ListRow) rowObject;
        MoviesFragment fragment = this.fragment;

        // When g() is null nothing opens; otherwise g() serves both as the intent's context and as
        // the caller of startActivity.
        if (fragment.g() != null) {
            MovieRp.Dradelin data = (MovieRp.Dradelin) item;
            Intent intent = new Intent(fragment.g(), MovieDetailsActivity.class);

            // These four extra keys are what MovieDetailsActivity receives, so renaming one here
            // needs the same name wherever it is read.
            intent.putExtra("id", data.getId());
            intent.putExtra("name", data.getTitle());
            intent.putExtra("poster_url", data.getPoster_url());
            intent.putExtra("thumbnail_url", data.getThumbnail_url());

            fragment.g().startActivity(intent);
        }

    }

    @Override
    public final void onItemSelected(androidx.leanback.widget.Presenter.ViewHolder viewHolder, Object item, androidx.leanback.widget.RowPresenter.ViewHolder rowViewHolder, androidx.leanback.widget.Row row) {
        androidx.leanback.widget.ListRow dataRow = (androidx.leanback.widget.ListRow) row;
        MoviesFragment fragment = this.fragment;
        // After the first page, each selection hides the progress indicator.
        if (fragment.page != 1) {
            fragment.setProgressVisible(false);
        }

        // While a page is in flight pagesLoaded is false, so repeated selections don't queue
        // duplicate requests.
        if (fragment.pagesLoaded) {
            int index = fragment.adapter.indexOf(item);

            // Fires for the last six positions. With 20 items, indexes 14 through 19 request the
            // next page.
            if (index == fragment.items.size() - 1 || index == fragment.items.size() - 2 || index == fragment.items.size() - 3 || index == fragment.items.size() - 4 || index == fragment.items.size() - 5 || index == fragment.items.size() - 6) {
                fragment.pagesLoaded = false;
                fragment.loadMovies();
                fragment.setProgressVisible(true);
            }
        }

    }
}
