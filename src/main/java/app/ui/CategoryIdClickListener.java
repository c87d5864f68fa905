/*
 * Handles clicks and selection changes for CategoryIdFragment's items and drives its paging. A
 * click opens SeriesDetailsActivity when the item's is_tvseries() is "1" and MovieDetailsActivity
 * otherwise, with the same id, name, poster_url and thumbnail_url extras. A selection hides the
 * progress view after the first page and, near the end of the list, clears pagesLoaded, calls
 * loadItems with the fragment's contentId and contentType and shows the progress view.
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

import com.dradelin.activity.MovieDetailsActivity;
import com.dradelin.activity.SeriesDetailsActivity;
import com.dradelin.fragment.CategoryIdFragment;
import com.dradelin.response.MovieRp;

public final class CategoryIdClickListener implements OnItemViewClickedListener, OnItemViewSelectedListener {
    public final CategoryIdFragment fragment;

    public CategoryIdClickListener(CategoryIdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        ListRow row1 = (ListRow) row;
        CategoryIdFragment context = fragment;
        // Nothing starts while g() is null; the item must be a MovieRp.Dradelin with a non-null
        // is_tvseries(), or the cast or equals throws.
        if (context.g() != null) {
            MovieRp.Dradelin data = (MovieRp.Dradelin) item;
            if (!data.is_tvseries().equals("1")) {
                Intent intent = new Intent(context.g(), MovieDetailsActivity.class);
                intent.putExtra("id", data.getId());
                intent.putExtra("name", data.getTitle());
                intent.putExtra("poster_url", data.getPoster_url());
                intent.putExtra("thumbnail_url", data.getThumbnail_url());
                context.g().startActivity(intent);
            } else {
                Intent intent = new Intent(context.g(), SeriesDetailsActivity.class);
                intent.putExtra("id", data.getId());
                intent.putExtra("name", data.getTitle());
                intent.putExtra("poster_url", data.getPoster_url());
                intent.putExtra("thumbnail_url", data.getThumbnail_url());
                context.g().startActivity(intent);
            }
        }
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        ListRow row1 = (ListRow) row;
        CategoryIdFragment categoryIdFragment = fragment;
        // On page 1 a selection leaves the progress view alone; on any other page every selection
        // hides it.
        if (categoryIdFragment.pageNumber != 1) {
            categoryIdFragment.setProgressVisible(false);
        }
        if (categoryIdFragment.pagesLoaded) {
            // Selection reached one of the last six items: fetch the next page
            int currentIndex = categoryIdFragment.adapter.indexOf(item);
            if (currentIndex == categoryIdFragment.items.size() - 1
                    || currentIndex == categoryIdFragment.items.size() - 2
                    || currentIndex == categoryIdFragment.items.size() - 3
                    || currentIndex == categoryIdFragment.items.size() - 4
                    || currentIndex == categoryIdFragment.items.size() - 5
                    || currentIndex == categoryIdFragment.items.size() - 6) {
                // Clearing pagesLoaded before the call keeps further selections out of this block
                // until something sets it true again.
                categoryIdFragment.pagesLoaded = false;
                categoryIdFragment.loadItems(categoryIdFragment.contentId, categoryIdFragment.contentType);
                categoryIdFragment.setProgressVisible(true);
            }
        }
    }
}
