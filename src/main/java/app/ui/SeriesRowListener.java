/*
 * Handles clicks and selections on the series rows of a SeriesFragment. A click always opens
 * SeriesDetailsActivity for the item; a selection among the last six items asks the fragment for
 * the next page. pagesLoaded guards paging: it is cleared here before loadSeries() and set again
 * by SeriesPageCallback, so this listener sends no second request until that reply. Unlike the
 * favorites listener, there is no minimum list size.
 */
package app.ui;

import android.content.Intent;

import com.dradelin.activity.SeriesDetailsActivity;
import com.dradelin.fragment.SeriesFragment;
import com.dradelin.response.MovieRp;

public final class SeriesRowListener implements androidx.leanback.widget.OnItemViewSelectedListener, androidx.leanback.widget.OnItemViewClickedListener {

    public final SeriesFragment fragment;

    public SeriesRowListener(SeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(androidx.leanback.widget.Presenter.ViewHolder itemViewHolder, Object item, androidx.leanback.widget.RowPresenter.ViewHolder rowViewHolder, androidx.leanback.widget.Row holder) {
        // Nothing opens when g() returns null.
        if (fragment.g() != null) {
            MovieRp.Dradelin movie = (MovieRp.Dradelin) item;
            
            // Series rows always open the series details screen
            Intent intent = new Intent(fragment.g(), SeriesDetailsActivity.class);
            // The same four extras as the favorites screen: id, name, poster_url and
            // thumbnail_url.
            intent.putExtra("id", movie.getId());
            intent.putExtra("name", movie.getTitle());
            intent.putExtra("poster_url", movie.getPoster_url());
            intent.putExtra("thumbnail_url", movie.getThumbnail_url());
            fragment.g().startActivity(intent);
        }
    }

    @Override
    public void onItemSelected(androidx.leanback.widget.Presenter.ViewHolder itemViewHolder, Object item, androidx.leanback.widget.RowPresenter.ViewHolder row, androidx.leanback.widget.Row rowViewHolder) {
        // After the first page, any selection hides the progress indicator, even one that then
        // starts a new load.
        if (fragment.page != 1) {
            fragment.setProgressVisible(false);
        }

        if (fragment.pagesLoaded) {
            // The six positions count back from the end of items. With 20 items they are 19 down
            // to 14; with only 3 items they run from 2 down to -3, so every selection triggers a
            // load.
            int itemPosition = fragment.adapter.indexOf(item);
            int nextPosition = fragment.items.size() - 1;
            int nextPrevPosition = fragment.items.size() - 2;
            int nextPrevPrevPosition = fragment.items.size() - 3;
            int nextPrevPrevPrevPosition = fragment.items.size() - 4;
            int nextPrevPrevPrevPrevPosition = fragment.items.size() - 5;
            int nextPrevPrevPrevPrevPrevPosition = fragment.items.size() - 6;

            if (itemPosition == nextPosition ||
                    itemPosition == nextPrevPosition ||
                    itemPosition == nextPrevPrevPosition ||
                    itemPosition == nextPrevPrevPrevPosition ||
                    itemPosition == nextPrevPrevPrevPrevPosition ||
                    itemPosition == nextPrevPrevPrevPrevPrevPosition) {
                // pagesLoaded is cleared first so selections made before the reply send no further
                // request.
                fragment.pagesLoaded = false;
                fragment.loadSeries();
                fragment.setProgressVisible(true);
            }
        }
    }
}
