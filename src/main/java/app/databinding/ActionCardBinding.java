/*
 * Holds the rank card's views as RankPresenter finds them. The constructor fills alias pairs by
 * chained assignment, so layout and card, contentView and badge, and titleView and title always
 * name the same view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * View binding of the rank card (layout 0x7f0e0072), built by RankPresenter from its own lookups.
 * The focus listener reads layout, content view and title as card, badge and title.
 */
public final class ActionCardBinding {
    public final LinearLayout root;
    public final CardView layout, card;
    public final View contentView, badge;
    public final ImageView posterView, thumbnailView;
    public final TextView titleView, title, rankView, releaseView;

    /**
     * Every argument is stored as given, with no lookups and no null checks. posterView,
     * thumbnailView, rankView and releaseView have no aliases.
     */
    public ActionCardBinding(LinearLayout root, CardView layout, View contentView, ImageView posterView, ImageView thumbnailView,
                             TextView titleView, TextView rankView, TextView releaseView) {
        this.root = root;
        this.layout = card = layout;
        this.contentView = badge = contentView;
        this.posterView = posterView;
        this.thumbnailView = thumbnailView;
        this.titleView = title = titleView;
        this.rankView = rankView;
        this.releaseView = releaseView;
    }
}
