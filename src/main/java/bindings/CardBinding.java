/*
 * Holds the views of one banner card so presenters can fill and style it. The only way to get one
 * is inflate, which inflates card_banner and looks up its five children by id.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dradelin.R;

/**
 * View binding of layout card_banner: the banner / channel / live-match card. title and titleText
 * are the same view; overlay is the image placeholder, focusOverlay the focus frame.
 */
public final class CardBinding {
    public final RelativeLayout root;
    public final CardView card;
    public final ImageView poster;
    public final View overlay, focusOverlay;
    public final TextView title, titleText;

    private CardBinding(RelativeLayout root, CardView card, ImageView poster, View overlay, View focusOverlay, TextView title) {
        this.root = root;
        this.card = card;
        this.poster = poster;
        this.overlay = overlay;
        this.focusOverlay = focusOverlay;
        // Both title fields point at the same TextView, so code using either name sets the same
        // text.
        this.title = titleText = title;
    }

    public static CardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Defaults to not attaching to the parent.
        return inflate(inflater, parent, false);
    }

    public static CardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and then added by hand, so the returned root is
        // the card's own view in both cases. The root must be a RelativeLayout, or the cast throws
        // ClassCastException.
        View root = inflater.inflate(R.layout.card_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CardBinding((RelativeLayout) root, root.findViewById(R.id.banner_card), root.findViewById(R.id.banner_poster),
                root.findViewById(R.id.banner_overlay), root.findViewById(R.id.banner_focus), root.findViewById(R.id.banner_title));
    }
}
