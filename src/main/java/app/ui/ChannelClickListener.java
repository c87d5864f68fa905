/*
 * Handles item events from a leanback row view for a ChannelBrowseFragment. Selecting any item
 * hides the fragment's loading layout. Clicking an item, which must be a
 * ChannelRp.Dradelin.Content, opens ChannelDetailsActivity and passes that channel's id, title,
 * poster URL and thumbnail URL as extras.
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
import com.dradelin.response.ChannelRp;

public final class ChannelClickListener implements OnItemViewSelectedListener, OnItemViewClickedListener {

    /**
     * The fragment whose loading state and g() result both callbacks use; it is set once, in the
     * constructor.
     */
    public final ChannelBrowseFragment fragment;

    public ChannelClickListener(ChannelBrowseFragment channelBrowseFragment) {
        this.fragment = channelBrowseFragment;
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row rowObject) {
        ListRow row = (ListRow) rowObject;
        // This runs on every selection change, so the loading layout is hidden however focus moves
        // between items.
        this.fragment.setLoading(false);
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row rowObject) {
        ListRow row = (ListRow) rowObject;
        final ChannelBrowseFragment channelBrowseFragment = this.fragment;

        // The item must be a ChannelRp.Dradelin.Content, otherwise the cast throws.
        final ChannelRp.Dradelin.Content content = (ChannelRp.Dradelin.Content) item;

        // When g() returns null, no intent is built and the click is ignored; otherwise g() is
        // called again to serve as the intent's context and to start the activity.
        if (channelBrowseFragment.g() != null) {
            Intent intent = new Intent(channelBrowseFragment.g(), ChannelDetailsActivity.class);
            intent.putExtra("id", content.getId());
            // The title is sent under the key name, not title.
            intent.putExtra("name", content.getTitle());
            intent.putExtra("poster_url", content.getPoster_url());
            intent.putExtra("thumbnail_url", content.getThumbnail_url());

            channelBrowseFragment.g().startActivity(intent);
        }
    }
}
