/*
 * The same two leanback callbacks as the highlights listener, bound to HighlightsFragment.
 * Clicking a match card starts ChannelDetailsActivity with the match's id, title, poster URL and
 * thumbnail URL. Selecting any item hides the loading view once the fragment's items list is
 * non-empty.
 */
package app.ui;

import android.content.Intent;

import com.dradelin.activity.ChannelDetailsActivity;
import com.dradelin.response.LiveMatchesRp;

public final class MatchClickListener implements androidx.leanback.widget.OnItemViewSelectedListener, androidx.leanback.widget.OnItemViewClickedListener {
    /**
     * Fixed at construction. Each callback reads the fragment's items and calls its methods when
     * it fires, so both always act on the fragment's state at that moment.
     */
    public final HighlightsFragment _fragment;

    public MatchClickListener(HighlightsFragment fragment) {
        this._fragment = fragment;
    }

    /**
     * item must be a LiveMatchesRp.Dradelin, or the cast throws. Nothing starts when g() returns
     * null. The extra keys are plain strings, so any reader of this Intent must use the same
     * names.
     */
    @Override
    public void onItemClicked(androidx.leanback.widget.Presenter.ViewHolder presenterHolder, Object item, androidx.leanback.widget.RowPresenter.ViewHolder rowHolder, androidx.leanback.widget.Row itemViewHolder) {
        androidx.leanback.widget.ListRow gridHolder = (androidx.leanback.widget.ListRow) itemViewHolder;
        HighlightsFragment fragment = _fragment;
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
        // An empty items list leaves the loading view untouched. Because the check repeats on each
        // selection, the view is hidden on the first selection made after the list gains an entry.
        if (!_fragment.items.isEmpty()) {
            _fragment.setLoadingVisible(false);
        }
    }
}
