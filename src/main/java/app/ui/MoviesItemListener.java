package app.ui;

import android.content.Intent;

import com.dradelin.activity.MovieDetailsActivity;
import com.dradelin.fragment.MoviesFragment;
import com.dradelin.response.MovieRp;

/**
 * b opens the detail screen for a clicked movie, and t requests the next page as selection nears
 * the end of the list.
 */
public final class MoviesItemListener implements androidx.leanback.widget.N_2, androidx.leanback.widget.O_2 {
    public final MoviesFragment fragment;

    public MoviesItemListener(MoviesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void b(Object item, Object rowObject) {
        androidx.leanback.widget.D_2 row = (androidx.leanback.widget.D_2) rowObject;
        MoviesFragment fragment = this.fragment;

        // Nothing opens while g() returns null.
        if (fragment.g() != null) {
            MovieRp.Dradelin data = (MovieRp.Dradelin) item;
            Intent intent = new Intent(fragment.g(), MovieDetailsActivity.class);

            intent.putExtra("id", data.getId());
            intent.putExtra("name", data.getTitle());
            intent.putExtra("poster_url", data.getPoster_url());
            intent.putExtra("thumbnail_url", data.getThumbnail_url());

            fragment.g().startActivity(intent);
        }

    }

    @Override
    public final void t(androidx.leanback.widget.S_2 viewHolder, Object item, androidx.leanback.widget.G_2 rowViewHolder, Object row) {
        androidx.leanback.widget.D_2 dataRow = (androidx.leanback.widget.D_2) row;
        MoviesFragment fragment = this.fragment;
        if (fragment.page != 1) {
            fragment.setProgressVisible(false);
        }

        // pagesLoaded allows only one page request at a time. MoviesCallback sets it back on
        // success, failure or exception.
        if (fragment.pagesLoaded) {
            int index = fragment.adapter.c.indexOf(item);

            // Selecting any of the last six items loads more. For example, with 40 items, indices
            // 34 to 39 trigger a load.
            if (index == fragment.items.size() - 1 || index == fragment.items.size() - 2 || index == fragment.items.size() - 3 || index == fragment.items.size() - 4 || index == fragment.items.size() - 5 || index == fragment.items.size() - 6) {
                fragment.pagesLoaded = false;
                fragment.loadMovies();
                fragment.setProgressVisible(true);
            }
        }

    }
}
