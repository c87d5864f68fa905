package com.dradelin.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import app.diagnostic.ServerPickerDialog;
import app.ui.ChannelBrowseFragment;
import app.ui.HighlightsFragment;
import app.ui.SearchFragment;
import app.ui.LiveMatchesFragment;
import app.ui.MovieFragment;
import com.dradelin.AppStartTest;
import com.dradelin.fragment.HighlightsFragment2;
import com.dradelin.response.HomeRp;
import com.dradelin.utility.ApiServerLoad;
import com.google.gson.Gson;
import java.net.ServerSocket;
import org.robolectric.shadows.ShadowDialog;
import app.ui.HomeFragment;
import com.dradelin.R;
import com.dradelin.fragment.MoviesFragment;
import com.dradelin.fragment.SeriesFragment;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import standin.api.ApiStandIn;

/** The browse tabs of MainActivity and the item screens their row buttons open, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h1600dp")
public class BrowseTabsTest {
    /**
     * Started once before any test and stopped after the last; every test's app loads go to it.
     */
    private static ApiStandIn server;

    /** The settings must hold before the application starts, since ThutaApp stores the route link. */
    @BeforeClass
    public static void startServer() {
        server = AppStartTest.startStandIn();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void letRepliesLand() throws InterruptedException {
        com.dradelin.AppStartTest.settleReplies();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Deadline of 20 s real time; with rounds of about 100 ms that is at most about 200 polls.
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // The sleep lets replies come back on other threads; the idle then runs what they
            // posted and any main-looper timers due within the next 100 ms.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Checked once more after the loop, so a condition that never held fails with this message
        // instead of the test going on.
        assertTrue("condition not reached", done.getAsBoolean());
    }

    /** Lets a request in flight come back. */
    static void settle() throws InterruptedException {
        // Fifteen rounds give about 1.5 s of real time and 1.5 s of looper time; used where the
        // test expects no change, so there is nothing to wait for.
        for (int k = 0; k < 15; k++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static MainActivity main() {
        // setup() runs the activity through create, start, resume and visible, so its tabs exist
        // when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks the side-menu item of a tab, as a user picks it, and returns the tab's fragment. */
    static Fragment openTab(MainActivity activity, String tag) {
        // The menu item is found by the tab's tag, the same key tabFragments uses.
        activity.binding.menu.findViewWithTag(tag).performClick();
        // Idling lets the work posted by the click run before the fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.tabFragments.get(tag);
    }

    static Intent nextStarted() {
        // Each call removes and returns the oldest Intent not yet taken, so a test checks its
        // clicks in the order they were made; it gives null if none was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Fragment> T fragmentOf(FragmentActivity activity, Class<T> type) {
        // Only the activity's top-level fragments are searched, and the first of the type wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Scrolls the rows grid to the row with this header title and returns its view. */
    static View rowView(VerticalGridView rows, String title) {
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // Selecting each position in turn makes the grid lay that row out, since only laid-out
            // rows have child views to search.
            rows.setSelectedPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            for (int c = 0; c < rows.getChildCount(); c++) {
                View child = rows.getChildAt(c);
                // Every item is taken to be a Row with a HeaderItem; another item type would throw
                // a ClassCastException here.
                Object row = ((androidx.leanback.widget.ItemBridgeAdapter.ViewHolder) rows.getChildViewHolder(child)).getItem();
                Object header = ((androidx.leanback.widget.Row) row).getHeaderItem();
                // Returns the first laid-out row whose header name equals title exactly, with the
                // loop stopped while that row is selected.
                if (title.equals(((androidx.leanback.widget.HeaderItem) header).getName())) return child;
            }
        }
        throw new AssertionError("no row " + title);
    }

    static HorizontalGridView cards(View row) {
        return HomeFragment.findHorizontalGrid(row);
    }

    /** Clicks a card of a row (the presenter's view, which the row may wrap). */
    static void clickCard(View row, int index) {
        HorizontalGridView grid = cards(row);
        // index counts the grid's current children, so the card must already be laid out; 0 is the
        // first card on screen.
        View child = grid.getChildAt(index);
        ((androidx.leanback.widget.ItemBridgeAdapter.ViewHolder) grid.getChildViewHolder(child)).getViewHolder().view.performClick();
    }

    @Test
    public void homeRowsLoadAndCardsOpenTheirDetailsScreens() throws Exception {
        MainActivity activity = main();
        HomeFragment home = (HomeFragment) activity.tabFragments.get(MainActivity.TAB_HOME);
        // Waits for at least 5 rows, then requires exactly 6.
        waitFor(() -> home.rowsAdapter.size() >= 5);
        // slider, Live TV, Trending, the middle banner row, Latest Movies, TV Series
        assertEquals(6, home.rowsAdapter.size());

        clickCard(rowView(home.gridView, "Latest Movies"), 0);
        Intent movie = nextStarted();
        assertEquals(MovieDetailsActivity.class.getName(), movie.getComponent().getClassName());
        // Each card passes its item's id as the "id" extra.
        assertEquals("101", movie.getStringExtra("id"));

        clickCard(rowView(home.gridView, "TV Series"), 0);
        Intent series = nextStarted();
        assertEquals(SeriesDetailsActivity.class.getName(), series.getComponent().getClassName());
        assertEquals("201", series.getStringExtra("id"));

        clickCard(rowView(home.gridView, "Live TV"), 0);
        Intent channel = nextStarted();
        assertEquals(ChannelDetailsActivity.class.getName(), channel.getComponent().getClassName());
        assertEquals("1", channel.getStringExtra("id"));
    }

    @Test
    public void homeSliderAdvances() throws Exception {
        MainActivity activity = main();
        HomeFragment home = (HomeFragment) activity.tabFragments.get(MainActivity.TAB_HOME);
        waitFor(() -> home.rowsAdapter.size() == 6);
        // The slider is the first row's card grid and must hold 3 slides.
        HorizontalGridView slider = cards(home.gridView.getChildAt(0));
        assertEquals(3, slider.getAdapter().getItemCount());
        // Steps of 100 ms until a slide fires, so each 4 s wait below holds exactly one more.
        int fired = home.currentSlide;
        // At most 50 steps, about 5 s of looper time, to catch the moment currentSlide changes.
        for (int step = 0; step < 50 && home.currentSlide == fired; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // A further 500 ms lets the slider's move to the new slide finish before its selected
        // position is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        int first = slider.getSelectedPosition();
        assertEquals(home.currentSlide, first);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        // Positions wrap modulo 3: if first is 2, the next slide is 0 and the one after is 1.
        assertEquals((first + 1) % 3, slider.getSelectedPosition());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals((first + 2) % 3, slider.getSelectedPosition());
    }

    @Test
    public void rowButtonsOpenMoviesAndSeriesGridsWhichPageAtTheEnd() throws Exception {
        MainActivity activity = main();
        HomeFragment home = (HomeFragment) activity.tabFragments.get(MainActivity.TAB_HOME);
        waitFor(() -> home.rowsAdapter.size() >= 5);

        rowView(home.gridView, "Latest Movies").findViewById(R.id.btn_share).performClick();
        Intent moviesIntent = nextStarted();
        assertEquals(ItemActivity3.class.getName(), moviesIntent.getComponent().getClassName());
        ItemActivity3 moviesScreen = Robolectric.buildActivity(ItemActivity3.class, moviesIntent).setup().get();
        MoviesFragment movies = fragmentOf(moviesScreen, MoviesFragment.class);
        // The first page holds 10 movies; selecting position 9, its last, asks for page 2, which
        // brings two more.
        waitFor(() -> movies.items != null && movies.items.size() == 10);
        movies.setSelectedPosition(9);
        waitFor(() -> movies.items.size() == 12);
        assertEquals(12, movies.adapter.size());
        assertEquals(3, movies.page);
        // Page 3 is empty: paging stops, and reaching the end again asks for nothing more.
        movies.setSelectedPosition(11);
        settle();
        assertFalse(movies.pagesLoaded);
        assertEquals(3, movies.page);
        assertEquals(12, movies.adapter.size());

        rowView(home.gridView, "TV Series").findViewById(R.id.btn_share).performClick();
        Intent seriesIntent = nextStarted();
        assertEquals(ItemActivity4.class.getName(), seriesIntent.getComponent().getClassName());
        ItemActivity4 seriesScreen = Robolectric.buildActivity(ItemActivity4.class, seriesIntent).setup().get();
        SeriesFragment series = fragmentOf(seriesScreen, SeriesFragment.class);
        waitFor(() -> series.items != null && series.items.size() == 4);
        // The four series arrive in one page with this seed's page size.
        assertEquals(4, series.adapter.size());
    }

    @Test
    public void searchReturnsRowsForAQueryAndNoneForAnEmptyOne() throws Exception {
        MainActivity activity = main();
        SearchFragment search = (SearchFragment) openTab(activity, MainActivity.TAB_SEARCH);
        // Setting the text alone starts the search; no button is pressed.
        search.searchInput.setText("road");
        waitFor(() -> search.rowsAdapter != null && search.rowsAdapter.size() > 0);
        // "road" matches one movie and nothing else, so only the MOVIES row is built.
        assertEquals(1, search.rowsAdapter.size());
        androidx.leanback.widget.ListRow row = (androidx.leanback.widget.ListRow) search.rowsAdapter.get(0);
        assertEquals("MOVIES", row.getHeaderItem().getName());
        assertEquals(1, row.getAdapter().size());

        search.searchInput.setText("");
        // An empty query is expected to clear the rows after a single idle, with no wait for a
        // reply.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, search.rowsAdapter.size());
    }

    @Test
    public void recentlyUpdatedSeriesTabLoads() throws Exception {
        MainActivity activity = main();
        MovieFragment updated = (MovieFragment) openTab(activity, MainActivity.TAB_SERIES);
        waitFor(() -> updated.rowAdapter != null && updated.rowAdapter.size() == 4);
        // Latest update first; a card opens the series' details.
        VerticalGridView grid = updated.getView().findViewById(androidx.leanback.R.id.browse_grid);
        // Idling first lets the grid lay out its cards so that child 0 exists.
        shadowOf(Looper.getMainLooper()).idle();
        View card = grid.getChildAt(0);
        ((androidx.leanback.widget.ItemBridgeAdapter.ViewHolder) grid.getChildViewHolder(card)).getViewHolder().view.performClick();
        Intent intent = nextStarted();
        assertEquals(SeriesDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("203", intent.getStringExtra("id"));
    }

    @Test
    public void liveTvRowsAndARowButtonOpensTheChannelGroup() throws Exception {
        MainActivity activity = main();
        ChannelBrowseFragment live = (ChannelBrowseFragment) openTab(activity, MainActivity.TAB_LIVE_TV);
        waitFor(() -> live.rowsAdapter != null && live.rowsAdapter.size() == 2);

        rowView(live.gridView, "Sports TV").findViewById(R.id.btn_share).performClick();
        Intent intent = nextStarted();
        assertEquals(ItemActivity2.class.getName(), intent.getComponent().getClassName());
        // The row button passes the group's id, "3" for Sports TV in this seed.
        assertEquals("3", intent.getStringExtra("id"));
        ItemActivity2 screen = Robolectric.buildActivity(ItemActivity2.class, intent).setup().get();
        HighlightsFragment2 group = fragmentOf(screen, HighlightsFragment2.class);
        waitFor(() -> group.items != null && group.items.size() == 2);
        assertEquals(2, group.adapter.size());
    }

    @Test
    public void highlightsAndLiveMatchesListTheirChannels() throws Exception {
        MainActivity activity = main();
        HighlightsFragment highlights = (HighlightsFragment) openTab(activity, MainActivity.TAB_HIGHLIGHTS);
        waitFor(() -> highlights.items.size() == 2);
        assertEquals(2, highlights.rowsAdapter.size());
        // With channels present, the empty-text container stays hidden.
        assertEquals(View.GONE, highlights.contentLayout.getVisibility());

        LiveMatchesFragment matches = (LiveMatchesFragment) openTab(activity, MainActivity.TAB_LIVE_MATCHES);
        waitFor(() -> matches.items.size() == 2);
        assertEquals(2, matches.rowsAdapter.size());
        assertEquals(View.GONE, matches.contentView.getVisibility());
    }

    @Test
    public void failedLoadOffersTheServerPickerAndTheRetryLoads() throws Exception {
        int closed;
        // Port 0 lets the system pick a free port; closing the socket leaves it unbound, so
        // requests to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        String dead = "http://127.0.0.1:" + closed + "/thutakhittvapi/";
        ApiServerLoad load = new ApiServerLoad(RuntimeEnvironment.getApplication());
        // Both stored links are set to the dead address and committed before main(), so the home
        // load fails and raises the picker.
        load.editor.putString("route_link_1", dead).putString("link", dead).commit();

        MainActivity activity = main();
        HomeFragment home = (HomeFragment) activity.tabFragments.get(MainActivity.TAB_HOME);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ServerPickerDialog);
        ServerPickerDialog picker = (ServerPickerDialog) ShadowDialog.getLatestDialog();
        // No rows were bound from the failed load.
        assertEquals(0, home.rowsAdapter.size());

        // Picking the second server retries the load; the test passes only if all 6 rows then
        // arrive and the picker is dismissed.
        picker.server2View.performClick();
        waitFor(() -> home.rowsAdapter.size() == 6);
        assertFalse(picker.isShowing());
    }

    /** With adult content off, adult items are left out of the home and search rows; with it on, they show. */
    @Test
    public void adultFilterOfHomeAndSearchRows() throws Exception {
        MainActivity activity = main();
        HomeFragment home = (HomeFragment) activity.tabFragments.get(MainActivity.TAB_HOME);
        waitFor(() -> home.rowsAdapter.size() == 6);
        // One movie row named Late with two items, one flagged adult, giving a count of 1 with the
        // filter and 2 without.
        String json = "{\"THUTA_TV\":[{\"id\":\"9\",\"type\":\"movie\",\"title\":\"Late\",\"content\":["
                + "{\"id\":\"1\",\"title\":\"Plain\",\"is_tvseries\":\"0\",\"adult\":false},"
                + "{\"id\":\"2\",\"title\":\"Adult\",\"is_tvseries\":\"0\",\"adult\":true}]}]}";
        Gson gson = new Gson();

        // The adult flag is read from the stored preference at bind time, so it is committed
        // before each bind.
        home.serverLoad.editor.putBoolean("adult", false).commit();
        // bindHomeRows appends to the 6 loaded rows, so this row is read at index 6 and the next
        // bind's row at index 7.
        home.bindHomeRows(gson.fromJson(json, HomeRp.class).getDradelin());
        assertEquals(1, ((androidx.leanback.widget.ListRow) home.rowsAdapter.get(6)).getAdapter().size());
        home.serverLoad.editor.putBoolean("adult", true).commit();
        home.bindHomeRows(gson.fromJson(json, HomeRp.class).getDradelin());
        assertEquals(2, ((androidx.leanback.widget.ListRow) home.rowsAdapter.get(7)).getAdapter().size());

        SearchFragment search = (SearchFragment) openTab(activity, MainActivity.TAB_SEARCH);
        // populateRows reads the same preference, still on here, so the first search row keeps
        // both items.
        SearchFragment.populateRows(search, new java.util.ArrayList(gson.fromJson(json, HomeRp.class).getDradelin()));
        assertEquals(2, ((androidx.leanback.widget.ListRow) search.rowsAdapter.get(0)).getAdapter().size());
        home.serverLoad.editor.putBoolean("adult", false).commit();
        SearchFragment.populateRows(search, new java.util.ArrayList(gson.fromJson(json, HomeRp.class).getDradelin()));
        assertEquals(1, ((androidx.leanback.widget.ListRow) search.rowsAdapter.get(0)).getAdapter().size());
    }
}
