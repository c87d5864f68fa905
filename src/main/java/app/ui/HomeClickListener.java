/*
 * Handles clicks and selection changes for the content rows of a SearchFragment. A click picks a
 * details screen from the item's type: "tv" opens ChannelDetailsActivity, "tvseries" opens
 * SeriesDetailsActivity and any other type opens MovieDetailsActivity, each with id, name,
 * poster_url and thumbnail_url extras. A selection installs a KeyNavigationListener on the
 * selected row and hides the fragment's loading view.
 */
package app.ui;

import android.content.Intent;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import com.dradelin.activity.ChannelDetailsActivity;
import com.dradelin.activity.MovieDetailsActivity;
import com.dradelin.activity.SeriesDetailsActivity;
import com.dradelin.response.HomeRp;

public final class HomeClickListener implements OnItemViewSelectedListener, OnItemViewClickedListener {
    public final SearchFragment fragment;

    public HomeClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        ListRow listRow = (ListRow) row;
        SearchFragment fragment = this.fragment;
        // The item must be a HomeRp.Dradelin.Content with a non-null type, or the cast or
        // str.equals throws; matching is exact, so "TV" falls through to the movie branch.
        HomeRp.Dradelin.Content movieItem = (HomeRp.Dradelin.Content) item;
        String str = movieItem.getType();
        if (!str.equals("tv")) {
            if (!str.equals("tvseries")) {
                // Each branch checks g() on its own; with g() null a click does nothing.
                if (fragment.g() != null) {
                    Intent intent = new Intent(fragment.g(), MovieDetailsActivity.class);
                    intent.putExtra("id", movieItem.getId());
                    intent.putExtra("name", movieItem.getTitle());
                    intent.putExtra("poster_url", movieItem.getPoster_url());
                    intent.putExtra("thumbnail_url", movieItem.getThumbnail_url());
                    fragment.g().startActivity(intent);
                }
            } else if (fragment.g() != null) {
                Intent intent = new Intent(fragment.g(), SeriesDetailsActivity.class);
                intent.putExtra("id", movieItem.getId());
                intent.putExtra("name", movieItem.getTitle());
                intent.putExtra("poster_url", movieItem.getPoster_url());
                intent.putExtra("thumbnail_url", movieItem.getThumbnail_url());
                fragment.g().startActivity(intent);
            }
        } else if (fragment.g() != null) {
            Intent intent = new Intent(fragment.g(), ChannelDetailsActivity.class);
            intent.putExtra("id", movieItem.getId());
            intent.putExtra("name", movieItem.getTitle());
            intent.putExtra("poster_url", movieItem.getPoster_url());
            intent.putExtra("thumbnail_url", movieItem.getThumbnail_url());
            fragment.g().startActivity(intent);
        }
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        // The cast throws ClassCastException for a non-null row that isn't a ListRow.
        ListRow listRow = (ListRow) row;
        SearchFragment fragment = this.fragment;
        // With a null rowViewHolder no key listener is set, but the loading view is still hidden.
        if (rowViewHolder != null) {
            // A new KeyNavigationListener replaces the row's key listener on every selection
            // change, bound to the row that is now selected.
            rowViewHolder.setOnKeyListener(new KeyNavigationListener(fragment, 3, listRow));
        }
        fragment.setLoading(false);
    }
}
