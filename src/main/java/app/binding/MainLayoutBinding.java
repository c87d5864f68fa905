/*
 * Finds the side-menu views that MainActivity's helpers need in an already inflated main layout
 * and keeps them. bind does every lookup once, so later reads need no search.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradelin.R;

/** View binding of layout main_layout: the side-menu items MainActivity's helpers read. */
public final class MainLayoutBinding {
    public final View root, liveMatches, highlights;
    public final ImageView myAccountImage;
    public final TextView myAccountName;

    private MainLayoutBinding(View root, View liveMatches, View highlights, ImageView myAccountImage, TextView myAccountName) {
        this.root = root;
        this.liveMatches = liveMatches;
        this.highlights = highlights;
        this.myAccountImage = myAccountImage;
        this.myAccountName = myAccountName;
    }

    public static MainLayoutBinding bind(View root) {
        // findViewById returns null for an id the layout lacks, and bind stores such nulls without
        // checking.
        return new MainLayoutBinding(root, root.findViewById(R.id.live_matches), root.findViewById(R.id.highlights),
                root.findViewById(R.id.my_account_image), root.findViewById(R.id.my_account_name));
    }
}
