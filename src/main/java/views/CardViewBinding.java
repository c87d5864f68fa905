/*
 * Inflates the category card layout and holds its icon, title and badge views for the adapter to
 * fill.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dradelin.R;

/** View binding of layout card_view: the category card (root CardView with icon, title and badge). */
public final class CardViewBinding {
    public final CardView root, card;
    public final ImageView icon;
    public final TextView title, badge;

    private CardViewBinding(CardView root, ImageView icon, TextView title, TextView badge) {
        // root and card are the same CardView, kept under both names.
        this.root = card = root;
        this.icon = icon;
        this.title = title;
        this.badge = badge;
    }

    public static CardViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the CardView itself comes back with the parent's layout
        // params; addView attaches it only when asked.
        View root = inflater.inflate(R.layout.card_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CardViewBinding((CardView) root, root.findViewById(R.id.category_icon), root.findViewById(R.id.category_title),
                root.findViewById(R.id.category_badge));
    }
}
