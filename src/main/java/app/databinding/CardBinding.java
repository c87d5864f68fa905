/*
 * Holds the recent card's views and copies three of them into alias fields. This lets the focus
 * listener's names card, badge and title reach the same views as root, contentView and titleView.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * View binding of the recent card (layout 0x7f0e006f), built by RecentPresenter from its own
 * lookups. The focus listener reads root, content view and title as card, badge and title.
 */
public final class CardBinding {
    public final CardView root, card;
    public final View contentView, badge;
    public final ImageView posterView, thumbnailView, iconView;
    public final TextView titleView, title;

    /**
     * Every argument is stored as given; there are no lookups or null checks here.
     */
    public CardBinding(CardView root, View contentView, ImageView posterView, ImageView thumbnailView, ImageView iconView,
                       TextView titleView) {
        this.root = card = root;
        this.contentView = badge = contentView;
        this.posterView = posterView;
        this.thumbnailView = thumbnailView;
        this.iconView = iconView;
        this.titleView = title = titleView;
    }
}
