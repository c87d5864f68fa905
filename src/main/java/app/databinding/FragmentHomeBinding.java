/*
 * Inflates the home tab layout unattached and finds the backdrop image, rows grid and loading
 * overlay in one pass, wrapping the overlay with MultiTypeCallback.bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.leanback.widget.VerticalGridView;

import com.dradelin.R;

import app.ui.multi.MultiTypeCallback;

/** View binding of layout fragment_home (home tab): backdrop image, rows grid and loading overlay. */
public final class FragmentHomeBinding {
    public final RelativeLayout root;
    public final ImageView imageView;
    public final VerticalGridView rows;
    public final MultiTypeCallback progressHolder;

    private FragmentHomeBinding(RelativeLayout root, ImageView imageView, VerticalGridView rows, MultiTypeCallback progressHolder) {
        this.root = root;
        this.imageView = imageView;
        this.rows = rows;
        this.progressHolder = progressHolder;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        // The cast and the typed assignments need fragment_home's root to be a RelativeLayout and
        // home_rows a VerticalGridView; any other type throws ClassCastException.
        return new FragmentHomeBinding((RelativeLayout) root, root.findViewById(R.id.home_backdrop), root.findViewById(R.id.home_rows),
                MultiTypeCallback.bind(root.findViewById(R.id.home_loading)));
    }
}
