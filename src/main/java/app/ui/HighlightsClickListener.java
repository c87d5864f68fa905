/*
 * Leanback row callbacks for a highlights screen. Clicking a match card opens
 * ChannelDetailsActivity with the match's id, title and image URLs as extras. Any selection hides
 * the fragment's progress view once its items list has entries. Both callbacks work only through
 * the fragment held in _fragment.
 */
package app.ui;

import android.content.Intent;

import com.dradelin.activity.ChannelDetailsActivity;
import com.dradelin.fragment.HighlightsFragment2;
import com.dradelin.response.LiveMatchesRp;

public final class HighlightsClickListener implements androidx.leanback.widget.OnItemViewSelectedListener, androidx.leanback.widget.OnItemViewClickedListener {
    /**
     * Set once by the constructor. Both callbacks read items, g() and setProgressVisible() from
     * this fragment when they fire, so they always see its current state.
     */
    public final HighlightsFragment2 _fragment;

    public HighlightsClickListener(HighlightsFragment2 fragment) {
        this._fragment = fragment;
    }

    /**
     * item must be a LiveMatchesRp.Dradelin, or the cast throws. Nothing starts when g() returns
     * null. Any reader of this Intent must use the same extra keys.
     */
    @Override
    public void onItemClicked(androidx.leanback.widget.Presenter.ViewHolder presenterHolder, Object item, androidx.leanback.widget.RowPresenter.ViewHolder rowHolder, androidx.leanback.widget.Row itemViewHolder) {
        androidx.leanback.widget.ListRow gridHolder = (androidx.leanback.widget.ListRow) itemViewHolder;
        HighlightsFragment2 fragment = _fragment;
        fragment.getClass();
        LiveMatchesRp.Dradelin match = (LiveMatchesRp.Dradelin) item;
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
    public void onItemSelected(androidx.leanback.widget.Presenter.ViewHolder presenterHolder, Object item, androidx.leanback.widget.RowPresenter.ViewHolder rowHolder, androidx.leanback.widget.Row itemViewHolder) {
        androidx.leanback.widget.ListRow gridHolder = (androidx.leanback.widget.ListRow) itemViewHolder;
        // This check runs on every selection. While items is empty, the progress view is left as
        // it is; it is hidden on the first selection after items gets an entry.
        if (!_fragment.items.isEmpty()) {
            _fragment.setProgressVisible(false);
        }
    }
}
