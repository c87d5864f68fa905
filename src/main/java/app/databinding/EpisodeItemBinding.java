/*
 * Inflates and binds one episode row. inflate always inflates unattached, adds the row to the
 * parent itself only when asked, and then passes it to bind. bind looks up the icon and label and
 * throws at once when either is missing, so a built binding never holds a null view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradelin.R;

/**
 * View binding of layout item_episode: one episode or video-source row (root LinearLayout, an icon
 * and a label). The Kotlin adapter reads the same views as titleText and iconImage.
 */
public final class EpisodeItemBinding {
    public final LinearLayout root;
    public final TextView label, titleText;
    public final ImageView icon, iconImage;

    private EpisodeItemBinding(LinearLayout root, ImageView icon, TextView label) {
        this.root = root;
        this.icon = iconImage = icon;
        this.label = titleText = label;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static EpisodeItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static EpisodeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the row itself rather than the parent, which bind
        // needs as its root; attaching is done with addView afterwards.
        View root = inflater.inflate(R.layout.item_episode, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static EpisodeItemBinding bind(View root) {
        ImageView icon = root.findViewById(R.id.episode_icon);
        TextView label = root.findViewById(R.id.episode_label);
        // When both views are missing, the message names the icon id, because the icon is checked
        // first.
        if (icon == null || label == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(icon == null ? R.id.episode_icon : R.id.episode_label)));
        }
        // The cast requires the row's root to be a LinearLayout.
        return new EpisodeItemBinding((LinearLayout) root, icon, label);
    }
}
