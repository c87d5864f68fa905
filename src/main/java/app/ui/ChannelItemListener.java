/*
 * Opens ChannelDetailsActivity for a clicked live match, passing id, name, poster_url and
 * thumbnail_url as extras, and hides the owner's loading view on selection once the owner has
 * items.
 */
package app.ui;

import android.content.Intent;

import com.dradelin.activity.ChannelDetailsActivity;
import com.dradelin.response.LiveMatchesRp;

/**
 * Click and selection listener for LiveMatchesFragment. Every clicked item must be a
 * LiveMatchesRp.Dradelin, or the cast throws.
 */
public final class ChannelItemListener implements androidx.leanback.widget.OnItemViewSelectedListener, androidx.leanback.widget.OnItemViewClickedListener {
    public final LiveMatchesFragment owner;

    public ChannelItemListener(LiveMatchesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClicked(androidx.leanback.widget.Presenter.ViewHolder itemViewHolder, Object item, androidx.leanback.widget.RowPresenter.ViewHolder rowViewHolder, androidx.leanback.widget.Row row) {
        androidx.leanback.widget.ListRow listRow = (androidx.leanback.widget.ListRow) row;
        LiveMatchesFragment fragment = owner;
        LiveMatchesRp.Dradelin match = (LiveMatchesRp.Dradelin) item;
        // Without g() the click does nothing, but the item cast above has already run by then.
        if (fragment.g() != null) {
            Intent intent = new Intent(fragment.g(), ChannelDetailsActivity.class);
            intent.putExtra("id", match.getId());
            intent.putExtra("name", match.getTitle());
            intent.putExtra("poster_url", match.getPoster_url());
            intent.putExtra("thumbnail_url", match.getThumbnail_url());
            fragment.g().startActivity(intent);
        }
    }

    @Override
    public void onItemSelected(androidx.leanback.widget.Presenter.ViewHolder itemViewHolder, Object item, androidx.leanback.widget.RowPresenter.ViewHolder rowViewHolder, androidx.leanback.widget.Row row) {
        androidx.leanback.widget.ListRow listRow = (androidx.leanback.widget.ListRow) row;
        // Selection only hides the loading view; while owner.items is empty the view is left as it
        // is.
        if (!owner.items.isEmpty()) {
            owner.setLoading(false);
        }
    }
}
