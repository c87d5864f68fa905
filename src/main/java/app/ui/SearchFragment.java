/*
 * Search tab built on a leanback browse base. x inflates fragment_search, checks that every
 * required child exists, wires the text field's focus, click, key and text listeners, and puts the
 * base's own browse view where the browse_grid_dock placeholder was. The static populateRows turns
 * a list of HomeRp.Dradelin categories into list rows and passes the finished adapter to S. It
 * reads the ApiServerLoad that w creates, so w must run first. setLoading shows or hides
 * searchBar, and populateRows always ends by hiding it.
 */
package app.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.VerticalGridView;

import com.dradelin.R;
import com.dradelin.response.HomeRp;
import com.dradelin.utility.ApiServerLoad;

import java.util.ArrayList;
import java.util.Objects;

import app.binding.FragmentHomeBinding;
import app.tasks.RowHeader;
import app.leanback.presenter.ContentPresenter;
import app.leanback.presenter.HomeCardPresenter;
import app.scanner.DelayedAction;
import app.textinput.ActionClickListener;
import app.textinput.FocusChangeListener;
import app.ui.multi.MultiTypeCallback;

public class SearchFragment extends androidx.leanback.app.d_2 {

    /**
     * The view that MultiTypeCallback binds on search_orb targets. It is null until x runs, and
     * setLoading tolerates that.
     */
    public RelativeLayout searchBar;
    public EditText searchInput;
    public ApiServerLoad serverLoad;
    /**
     * Replaced by a new adapter on every populateRows call; KeyNavigationListener kind 3 reads it
     * to find the first row.
     */
    public ArrayObjectAdapter rowsAdapter;
    public FragmentHomeBinding binding;
    public final ArrayList pendingRows = new ArrayList();
    public ContentPresenter movieRowPresenter;
    public HomeCardPresenter tvRowPresenter;

    /**
     * Rebuilds every row and presenter from scratch; nothing from an earlier call is kept.
     */
    public static void populateRows(SearchFragment fragment, ArrayList list) {
        // When fragment.g() returns null or there is no list, no rows are built and only the
        // loading view is hidden.
        if (fragment.g() != null && list != null) {
            try {
                fragment.rowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());
                fragment.movieRowPresenter = new ContentPresenter();
                fragment.tvRowPresenter = new HomeCardPresenter();

                // rowIndex counts only categories that pass the empty and slider checks. It is
                // taken before the adult filter, so a row dropped later still used an id. Example:
                // with A kept, B a slider, C emptied by the filter and D kept, A gets 0, C gets 1
                // but is not added, and D gets 2.
                int rowIndex = 0;
                for (int index = 0; index < list.size(); index++) {
                    boolean isTv;

                    HomeRp.Dradelin category = (HomeRp.Dradelin) list.get(index);
                    // Null categories and those with no content are skipped before a header id is
                    // taken.
                    if (category == null || category.getContent() == null || category.getContent().isEmpty()) continue;

                    // A missing type or title becomes an empty string, so the checks below never
                    // see null.
                    String typeLower = category.getType() != null ? category.getType().toLowerCase().trim() : "";
                    String titleLower = category.getTitle() != null ? category.getTitle().toLowerCase().trim() : "";

                    // Slider and middle_slider categories never become rows.
                    if (typeLower.equals("slider") || typeLower.equals("middle_slider")) continue;

                    String title = category.getTitle() != null ? category.getTitle().toUpperCase().trim() : "";
                    RowHeader headerItem = new RowHeader(rowIndex++, title, 5);

                    // Example: type "movies" with title "Live TV Sports" lowercases to text
                    // containing "live tv", so the row uses the TV card presenter.
                    isTv = typeLower.equals("tv") ||
                            titleLower.contains("tv channel") ||
                            titleLower.contains("live tv");

                    ArrayObjectAdapter listRowAdapter = isTv ?
                            new ArrayObjectAdapter(fragment.tvRowPresenter) :
                            new ArrayObjectAdapter(fragment.movieRowPresenter);

                    for (int j = 0; j < category.getContent().size(); j++) {
                        HomeRp.Dradelin.Content content = category.getContent().get(j);

                        // The type is written into each content object in place, so the caller's
                        // list is changed. Non-TV items become tvseries when the category type is
                        // tvseries or the item's is_tvseries is "1", and movie otherwise.
                        if (isTv) {
                            content.setType("tv");
                        } else {
                            content.setType(typeLower.equals("tvseries") || Objects.equals(content.is_tvseries(), "1") ? "tvseries" : "movie");
                        }

                        // With the stored adult setting on, every item is added; with it off, only
                        // items whose getAdult() is false.
                        if (!fragment.serverLoad.getAdult() ? !content.getAdult() : true) {
                            listRowAdapter.add(content);
                        }
                    }

                    // A category left with no items after filtering adds no row.
                    if (listRowAdapter.size() > 0) {
                        fragment.rowsAdapter.add(new androidx.leanback.widget.ListRow(headerItem, listRowAdapter));
                    }
                }

                // rowsAdapter goes to S only after all rows are in. An exception before this point
                // leaves S uncalled and is only printed.
                fragment.S(fragment.rowsAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // finally hides the loading view whether the rows were built or not.
                fragment.setLoading(false);
            }
        } else {
            fragment.setLoading(false);
        }
    }

    /**
     * true shows searchBar; false sets it to GONE, so it takes no space.
     */
    public final void setLoading(boolean loading) {
        if (this.searchBar != null) {
            this.searchBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Runs the base setup, then creates the ApiServerLoad that populateRows reads. It installs
     * HomeClickListener twice, one instance for clicks and a separate one for selection.
     */
    public final void w(Bundle bundle) {
        super.w(bundle);
        this.serverLoad = new ApiServerLoad(this.g());
        this.setOnItemViewClickedListener(new HomeClickListener(this));
        this.setOnItemViewSelectedListener(new HomeClickListener(this));
    }

    /**
     * Required children are looked up in the order browse_grid_dock, logo_image, search_orb,
     * search_panel, search_text. id ends up as the first one missing, and its resource name goes
     * into the NullPointerException at the end. Example: with search_orb absent, the message names
     * search_orb.
     */
    public final View x(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View rootView = inflater.inflate(R.layout.fragment_search, group, false);
        int id = R.id.browse_grid_dock;
        View searchOrbView;

        if ((VerticalGridView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.browse_grid_dock) != null) {
            ImageView logo;
            if ((logo = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.logo_image)) != null) {
                if ((searchOrbView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.search_orb)) != null) {
                    MultiTypeCallback multiTypeCallback = MultiTypeCallback.bind(searchOrbView);
                    if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.search_panel) != null) {
                        EditText searchText;
                        if ((searchText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.search_text)) != null) {

                            binding = new FragmentHomeBinding(
                                    (RelativeLayout) rootView,
                                    logo,
                                    multiTypeCallback,
                                    searchText,
                                    8
                            );

                            // The base class builds its browse view here, and the code below moves
                            // it into this layout.
                            View browse = super.x(inflater, group, bundle);

                            FragmentHomeBinding currentBinding = binding;
                            searchBar = (RelativeLayout) ((MultiTypeCallback) currentBinding.searchOrb).target;
                            searchInput = (EditText) currentBinding.searchText;
                            ImageView logoView = (ImageView) currentBinding.logo;
                            // Tints the logo with a translucent white colour filter.
                            logoView.setColorFilter(Color.parseColor("#B3FFFFFF"));

                            if (searchInput != null) {
                                // The field is also focusable in touch mode, so a click or a key
                                // can put focus into it.
                                searchInput.setFocusable(true);
                                searchInput.setFocusableInTouchMode(true);

                                searchInput.setOnFocusChangeListener(new FocusChangeListener(logoView, 4));
                                // One ActionClickListener serves both the click and ItemAction, so
                                // centre or enter on the remote does what a click does.
                                ActionClickListener mClick = new ActionClickListener(this, 7);
                                searchInput.setOnClickListener(mClick);
                                searchInput.setOnKeyListener(new ItemAction(this, 2, mClick));
                                searchInput.addTextChangedListener(new SearchTextWatcher(this));

                                // DelayedAction runs on the field's message queue 300 ms after the
                                // view is built.
                                searchInput.postDelayed(new DelayedAction(this, 20), 300);
                            }

                            // The loading view starts hidden.
                            setLoading(false);

                            // If the base returned no view, the placeholder stays where it is.
                            if (browse != null) {
                                View oldView = (ViewGroup) ((RelativeLayout) binding.root)
                                        .findViewById(R.id.browse_grid_dock);
                                if (oldView != null) {
                                    ViewGroup parent = (ViewGroup) oldView.getParent();
                                    // Removing the placeholder and inserting at its index keeps
                                    // the order of the siblings.
                                    int index = parent.indexOfChild(oldView);
                                    parent.removeView(oldView);

                                    // The browse grid takes the place and id of the layout's placeholder
                                    browse.setId(R.id.browse_grid_dock);
                                    // The dp values are converted with the screen density: 28 on
                                    // the sides and 8 on top, e.g. 56 and 16 px at density 2.0.
                                    browse.setPadding((int) (28 * l().getDisplayMetrics().density),
                                            (int) (8 * l().getDisplayMetrics().density),
                                            (int) (28 * l().getDisplayMetrics().density), 0);
                                    // With clip-to-padding off, children can draw into the padding
                                    // instead of being cut at its edge.
                                    if (browse instanceof ViewGroup) {
                                        ((ViewGroup) browse).setClipToPadding(false);
                                    }

                                    // Fills the parent, with a 72 dp top margin (144 px at density
                                    // 2.0).
                                    ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.MATCH_PARENT);
                                    ((LinearLayout.LayoutParams) params).topMargin = (int) (72 * l().getDisplayMetrics().density);
                                    browse.setLayoutParams(params);

                                    parent.addView(browse, index);
                                }
                            }

                            return (RelativeLayout) binding.root;

                        } else {
                            id = R.id.search_text;
                        }
                    } else {
                        id = R.id.search_panel;
                    }
                } else {
                    id = R.id.search_orb;
                }
            } else {
                id = R.id.logo_image;
            }
        }

        // Reached only when a required child is missing; the message names the first such id.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
