/*
 * Inflates the content card layout and looks up its views once, so adapters read fields instead of
 * searching the tree on each bind.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dradelin.R;

/**
 * View binding of layout card_item: the movie / content card. titleView and titleText are the same
 * view; thumbnailView is the image placeholder, focusOverlay the focus frame.
 */
public final class CardItemBinding {
    public final RelativeLayout root;
    public final CardView card;
    public final ImageView posterView, thumbnailView;
    public final View focusOverlay;
    /**
     * titleText and titleView are the same object, so setting text through either changes the same
     * view.
     */
    public final TextView titleView, titleText, releaseView;

    private CardItemBinding(RelativeLayout root, CardView card, ImageView posterView, ImageView thumbnailView, View focusOverlay,
                            TextView titleView, TextView releaseView) {
        this.root = root;
        this.card = card;
        this.posterView = posterView;
        this.thumbnailView = thumbnailView;
        this.focusOverlay = focusOverlay;
        this.titleView = titleText = titleView;
        this.releaseView = releaseView;
    }

    public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // This form never attaches, leaving it to the parent, such as a list, to decide when the
        // view is added.
        return inflate(inflater, parent, false);
    }

    public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false even when attaching, so the call returns the card
        // layout itself rather than the parent while the parent's layout params still apply;
        // addView then attaches it.
        View root = inflater.inflate(R.layout.card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root must be a RelativeLayout or the cast fails. Each view is looked up inside the
        // card's own tree.
        return new CardItemBinding((RelativeLayout) root, root.findViewById(R.id.item_card), root.findViewById(R.id.item_poster),
                root.findViewById(R.id.item_thumbnail), root.findViewById(R.id.item_focus), root.findViewById(R.id.item_title),
                root.findViewById(R.id.item_release));
    }
}
