/*
 * Bundles the views of several browse screens into one shape. Every constructor funnels into a
 * private one that sets the common fields and fills the alias groups title/titleText and
 * loading/loadingLayout/loadingBinding with one object each. The static inflate methods look views
 * up in a freshly inflated, unattached layout. The favourites and search constructors take views
 * already found and then set their screen-only fields. Subclasses such as EpisodeItemBinding copy
 * a finished binding through the protected constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradelin.R;
import com.google.android.gms.internal.measurement.H1_2;

import app.ui.multi.MultiTypeCallback;
import app.viewbinding.LoadingBinding;

/**
 * View bindings of the browse screens, one class for several layouts as the callers use it:
 * inflate / inflateLive give layout fragment_grid (title, loading overlay, empty view),
 * inflateRows gives fragment_rows (rows grid, loading overlay); the favourites screen
 * (0x7f0e0059) and the search screen (0x7f0e0062) build it from their own lookups.
 * Fields are read under the names each caller uses.
 */
public class FragmentHomeBinding {
    public final View root;
    /**
     * Mutable and untyped because each screen stores a different view type under the same name;
     * the reader casts to the type it expects.
     */
    public Object title, titleText;
    /** loading overlay binding (MultiTypeCallback kind 13, or LoadingBinding on the favourites screen) */
    public Object loading, loadingLayout, loadingBinding;
    /** empty-view binding (H1_2) */
    public Object contentBinding;
    /**
     * What the two children hold depends on the screen. inflate stores the loading and empty
     * bindings here again, inflateRows stores the rows grid and the loading overlay, and the
     * favourites screen stores its favourites row and clear button.
     */
    public Object firstChild, secondChild;
    public Object icon, label, layFavoritesButton;
    public Object logo, searchOrb, searchText;

    private FragmentHomeBinding(View root, Object title, Object loading, Object content, Object firstChild, Object secondChild) {
        this.root = root;
        this.title = titleText = title;
        this.loading = loadingLayout = loadingBinding = loading;
        this.contentBinding = content;
        this.firstChild = firstChild;
        this.secondChild = secondChild;
    }

    /**
     * Copies only the six values the private constructor takes; screen-only fields such as icon,
     * logo or searchText stay null in the copy.
     */
    protected FragmentHomeBinding(FragmentHomeBinding b) {
        this(b.root, b.title, b.loading, b.contentBinding, b.firstChild, b.secondChild);
    }

    /** favourites screen: clear button (icon, label), favourites row, loading, login prompt, title */
    public FragmentHomeBinding(RelativeLayout root, LinearLayout clearButton, ImageView clearIcon, TextView clearText,
                               LinearLayout favoritesRow, LoadingBinding loading, LinearLayout loginLayout, TextView titleText) {
        // This screen has no empty view, so contentBinding stays null; the clear button's icon and
        // text go into the extra fields below.
        this(root, titleText, loading, null, favoritesRow, clearButton);
        this.icon = clearIcon;
        this.label = clearText;
        this.layFavoritesButton = loginLayout;
    }

    /** search screen: logo, loading overlay (search_orb), search field */
    public FragmentHomeBinding(RelativeLayout root, ImageView logo, Object searchOrb, EditText searchText, int unused) {
        // The overlay is stored both in the loading alias group and, below, as searchOrb, so
        // either name reaches it.
        this(root, null, searchOrb, null, null, null);
        this.logo = logo;
        this.searchOrb = searchOrb;
        this.searchText = searchText;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.fragment_grid, parent, false);
        MultiTypeCallback loading = MultiTypeCallback.bind(root.findViewById(R.id.loading));
        H1_2 empty = H1_2.f(root.findViewById(R.id.loading_empty));
        // The loading and empty bindings also fill firstChild and secondChild, so readers of the
        // children get the same two objects.
        return new FragmentHomeBinding(root, root.findViewById(R.id.grid_title), loading, empty, loading, empty);
    }

    public static FragmentHomeBinding inflateLive(LayoutInflater inflater, ViewGroup parent) {
        // Same layout and lookups as inflate; only the entry name differs.
        return inflate(inflater, parent);
    }

    public static FragmentHomeBinding inflateRows(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.fragment_rows, parent, false);
        MultiTypeCallback loading = MultiTypeCallback.bind(root.findViewById(R.id.loading));
        // This layout has no title and no empty view, so title, titleText and contentBinding are
        // null.
        return new FragmentHomeBinding(root, null, loading, null, root.findViewById(R.id.rows_grid), loading);
    }
}
