/*
 * Shows the rows of the local "data" table in a leanback grid, newest first, split into a Movies
 * row and a Series row. w creates the database helpers, the shared adapters and the click handler,
 * then does a first load. x inflates the layout, binds the header, empty-state and action views,
 * and attaches listeners. D clears the rows and reloads. loadRecentItems reads every row into
 * Recent objects. Items whose type is "tvseries" go to the series adapter and all others to the
 * movie adapter, and when nothing is stored it hides the action layout and shows an empty message.
 * rowsAdapter is dereferenced without a null check, so w must have run before any load reaches the
 * table.
 */
package app.ui;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;

import app.database.CacheDbHelper;
import app.database.RecentDatabase;
import app.episode.KeyNavListener;
import app.leanback.presenter.ActionRowPresenter;
import app.leanback.presenter.RecentPresenter;
import app.model.ItemData;
import app.textinput.ActionClickListener;
import app.textinput.FocusChangeListener;
import com.dradelin.R;
import com.google.android.gms.internal.measurement.H1_2;
import com.dradelin.response.ConvertersKt;
import com.dradelin.response.Recent;
import com.dradelin.utility.ApiServerLoad;

import java.util.ArrayList;
import java.util.Iterator;

public class RecentFragment extends androidx.leanback.app.d_2 {
    /**
     * Set in w from g() and read by loadRecentItems for its query.
     */
    public RecentDatabase recentDbHelper;
    public VerticalGridView gridView;
    public RelativeLayout emptyLayout;
    public TextView emptyText;
    public LinearLayout actionLayout;
    public CacheDbHelper cacheDbHelper;
    public ApiServerLoad apiServerLoad;
    /**
     * Holds the ListRows shown in the grid. It is created in w, cleared and refilled on each
     * non-aborted load, and never null-checked in loadRecentItems.
     */
    public androidx.leanback.widget.ArrayObjectAdapter rowsAdapter;
    /**
     * One presenter shared by both per-row adapters, so movie and series cards render the same
     * way.
     */
    public RecentPresenter presenterSelector;
    /**
     * Raw list of Recent objects, replaced wholesale by each load.
     */
    public ArrayList recentItems;

    @Override
    public final void D() {
        this.X = true;
        // The list and rows are emptied first so that rows deleted from the table stop showing
        // after the reload.
        this.recentItems = new ArrayList();
        androidx.leanback.widget.ArrayObjectAdapter adapter = this.rowsAdapter;
        if (adapter != null) {
            adapter.clear();
        }
        loadRecentItems();
    }

    @Override
    public final VerticalGridView R(View view) {
        return this.gridView;
    }

    public final void loadRecentItems() {
        // Fresh adapters on every call mean a row never keeps items from an earlier load.
        androidx.leanback.widget.ArrayObjectAdapter seriesAdapter = new androidx.leanback.widget.ArrayObjectAdapter(this.presenterSelector);
        androidx.leanback.widget.ArrayObjectAdapter movieAdapter = new androidx.leanback.widget.ArrayObjectAdapter(this.presenterSelector);
        // Header for the Movies row; it is built even when that row ends up empty and is not
        // added.
        ItemData itemData = new ItemData("A", "movie", "Movies", "1");
        // When g() returns null the method does nothing, leaving the grid and recentItems as they
        // were.
        if (g() != null) {
            SQLiteOpenHelper helper = this.recentDbHelper;
            ArrayList arrayList = new ArrayList();
            // Sorting by time descending puts the newest first, and that order survives into each
            // row because items are appended in cursor order.
            Cursor rawQuery = helper.getWritableDatabase().rawQuery("SELECT * FROM data ORDER BY time DESC; ", null);
            // moveToFirst is false for an empty table, leaving the list empty so the empty-state
            // branch runs.
            if (rawQuery.moveToFirst()) {
                do {
                    Recent recent = new Recent();
                    // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent,
                    // so every listed column must exist in the table.
                    recent.setId(rawQuery.getString(rawQuery.getColumnIndexOrThrow("id")));
                    recent.setVd_id(rawQuery.getString(rawQuery.getColumnIndexOrThrow("vd_id")));
                    recent.setTitle(rawQuery.getString(rawQuery.getColumnIndexOrThrow("title")));
                    recent.setPoster_url(rawQuery.getString(rawQuery.getColumnIndexOrThrow("poster_url")));
                    recent.setThumbnail_url(rawQuery.getString(rawQuery.getColumnIndexOrThrow("thumbnail_url")));
                    recent.setType(rawQuery.getString(rawQuery.getColumnIndexOrThrow("type")));
                    recent.setPlayer(rawQuery.getString(rawQuery.getColumnIndexOrThrow("player")));
                    // playitem is stored as a string and turned back into a video list by
                    // ConvertersKt.toVideoList.
                    recent.setPlayitem(ConvertersKt.toVideoList(rawQuery.getString(rawQuery.getColumnIndexOrThrow("playitem"))));
                    arrayList.add(recent);
                } while (rawQuery.moveToNext());
            }
            rawQuery.close();
            this.recentItems = arrayList;

            // The null checks on views below matter because this can run from w before x has
            // assigned them; those steps are then skipped.
            if (!arrayList.isEmpty()) {
                View view = this.emptyLayout;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                View view2 = this.actionLayout;
                if (view2 != null) {
                    view2.setVisibility(View.VISIBLE);
                }
                ArrayList arrayList2 = this.recentItems;
                if (arrayList2 != null) {
                    Iterator it = arrayList2.iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        Recent recent2 = (Recent) next;
                        // The match is exact and case-sensitive, and calling equals on the literal
                        // keeps a null type from throwing; such an item lands in Movies. Example:
                        // rows at times 300, 200, 100 with types movie, tvseries, movie give
                        // Movies [300, 100] and Series [200].
                        if ("tvseries".equals(recent2.getType())) {
                            seriesAdapter.add(recent2);
                        } else {
                            movieAdapter.add(recent2);
                        }
                    }
                }
                androidx.leanback.widget.ArrayObjectAdapter rows = this.rowsAdapter;
                // The shared adapter is cleared before adding, so repeated loads never stack
                // duplicate rows.
                rows.clear();
                // Each row is added only if it has items, and Movies always comes before Series
                // when both exist.
                if (movieAdapter.size() > 0) {
                    androidx.leanback.widget.ArrayObjectAdapter movieRows = this.rowsAdapter;
                    movieRows.add(new androidx.leanback.widget.ListRow(itemData, movieAdapter));
                }
                if (seriesAdapter.size() > 0) {
                    ItemData itemData2 = new ItemData("A", "series", "Series", "1");
                    androidx.leanback.widget.ArrayObjectAdapter seriesRows = this.rowsAdapter;
                    seriesRows.add(new androidx.leanback.widget.ListRow(itemData2, seriesAdapter));
                }
                // The refilled adapter is handed to S.
                S(this.rowsAdapter);
                return;
            }
            // Empty table: the action layout is hidden, the rows are cleared, and the empty
            // message is shown in their place.
            View view3 = this.actionLayout;
            if (view3 != null) {
                view3.setVisibility(View.GONE);
            }
            androidx.leanback.widget.ArrayObjectAdapter emptyRows = this.rowsAdapter;
            emptyRows.clear();
            S(this.rowsAdapter);
            TextView textView = this.emptyText;
            if (textView != null) {
                textView.setText("No Recent Activity");
            }
            View view4 = this.emptyLayout;
            if (view4 != null) {
                view4.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void w(Bundle bundle) {
        super.w(bundle);
        this.apiServerLoad = new ApiServerLoad(g());
        this.recentDbHelper = new RecentDatabase(g());
        this.cacheDbHelper = new CacheDbHelper(g());
        // Row headers use ActionRowPresenter built with K() and 0.
        androidx.leanback.widget.ListRowPresenter h = new androidx.leanback.widget.ListRowPresenter();
        h.setHeaderPresenter(new ActionRowPresenter(K(), 0));
        this.rowsAdapter = new androidx.leanback.widget.ArrayObjectAdapter(h);
        this.presenterSelector = new RecentPresenter();
        // A RecentActionHandler handles item clicks here, and x installs another one as the grid's
        // key intercept listener.
        setOnItemViewClickedListener(new RecentActionHandler(this));
        this.recentItems = new ArrayList();
        // This first load runs with whatever views exist at this point; missing ones are skipped
        // by their null checks.
        loadRecentItems();
    }

    @Override
    public final View x(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_recent, viewGroup, false);
        RelativeLayout relativeLayout = (RelativeLayout) inflate;
        // i holds the id of the view being looked up, reported if it is missing
        int i = 2131427475;
        // Each lookup is nested in the previous one's success. Before each lookup, i is set to
        // that lookup's id, so a failed lookup falls through to the throw below with i naming that
        // view. Example: if the grid lookup fails, i still holds the grid id when the message is
        // built.
        LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131427475);
        if (linearLayout != null) {
            i = 2131427476;
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131427476);
            if (imageView != null) {
                i = 2131427477;
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131427477);
                if (textView != null) {
                    i = 2131427563;
                    VerticalGridView verticalGridView = (VerticalGridView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131427563);
                    if (verticalGridView != null) {
                        i = 2131427798;
                        LinearLayout linearLayout2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131427798);
                        if (linearLayout2 != null) {
                            i = 2131427912;
                            View includedView = androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131427912);
                            if (includedView != null) {
                                // The included view's binding supplies the empty layout and empty
                                // text through its fields u and v.
                                H1_2 binding = H1_2.f(includedView);
                                i = 2131428304;
                                TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131428304);
                                if (textView2 != null) {
                                    // binding2 gathers the found views and is passed only to the
                                    // action layout's focus listener.
                                    H1_2 binding2 = new H1_2(relativeLayout, linearLayout, imageView, textView, verticalGridView, binding, textView2);
                                    this.gridView = verticalGridView;
                                    textView2.setText("Recent List");
                                    this.emptyLayout = (RelativeLayout) binding.u;
                                    this.emptyText = (TextView) binding.v;
                                    this.actionLayout = linearLayout;
                                    // The action layout gets focus, key and click listeners, each
                                    // constructed with a type code that selects its behaviour.
                                    linearLayout.setOnFocusChangeListener(new FocusChangeListener(binding2, 3));
                                    View view = this.actionLayout;
                                    if (view != null) {
                                        view.setOnKeyListener(new KeyNavListener(this, 3));
                                    }
                                    View view2 = this.actionLayout;
                                    if (view2 != null) {
                                        view2.setOnClickListener(new ActionClickListener(this, 6));
                                    }
                                    androidx.leanback.widget.BaseGridView grid = this.gridView;
                                    if (grid != null) {
                                        grid.setOnKeyInterceptListener(new RecentActionHandler(this));
                                    }
                                    // super.x runs after all binding, and its return value is
                                    // ignored; the inflated root is what this method returns.
                                    super.x(layoutInflater, viewGroup, bundle);
                                    return relativeLayout;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its resource name for the exception message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
