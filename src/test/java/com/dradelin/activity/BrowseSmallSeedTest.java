package com.dradelin.activity;

import static com.dradelin.AppStartTest.startOnSeed;
import static com.dradelin.activity.BrowseTabsTest.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.leanback.widget.ObjectAdapter;
import app.diagnostic.ServerPickerDialog;
import app.ui.CategoryFragment;
import app.ui.ChannelBrowseFragment;
import app.ui.HighlightsFragment;
import app.ui.HomeFragment;
import app.ui.LiveMatchesFragment;
import app.ui.MovieFragment;
import com.dradelin.R;
import com.dradelin.fragment.CategoryIdFragment;
import com.dradelin.fragment.SeriesFragment;
import com.dradelin.utility.ApiServerLoad;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import standin.api.ApiStandIn;

/**
 * The grid paging and the empty texts, against the API stand-in on a seed with pages of 3 and no live matches or
 * highlights, and a second stand-in with no categories and no Live TV rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h1600dp")
public class BrowseSmallSeedTest {
    private static ApiStandIn server, empty;

    @BeforeClass
    public static void startServer() throws Exception {
        // Empty categories and channel groups make the category and Live TV loads reply with
        // nothing, which the last test expects to turn into the server picker.
        empty = startOnSeed(seed -> {
            seed.add("categories", new JsonArray());
            seed.add("channel_groups", new JsonArray());
        });
        // Started last, so the app's routes point at it.
        server = startOnSeed(seed -> {
            // With pages of 3, a grid holds three cards until the third is selected, so selecting
            // position 2 is what asks for page 2.
            seed.addProperty("page_size", 3);
            JsonArray channels = new JsonArray();
            // Keeps every channel whose group is neither "2" nor "12"; the empty-text test depends
            // on those groups being gone.
            for (JsonElement c : seed.getAsJsonArray("channels")) {
                String group = c.getAsJsonObject().get("group").getAsString();
                if (!group.equals("2") && !group.equals("12")) channels.add(c);
            }
            seed.add("channels", channels);
        });
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        empty.stop();
    }

    @After
    public void letRepliesLand() throws InterruptedException {
        com.dradelin.AppStartTest.settleReplies();
    }

    /**
     * Records the range-changed notices of the adapter of the next fragment of this type the activity creates, each as
     * {start, count, size at the notice}, from its creation on (before its first reply can come).
     */
    private static <F extends Fragment> List<int[]> changeNotices(FragmentActivity activity, Class<F> type,
            Function<F, ObjectAdapter> adapterOf) {
        // Filled as notices arrive; the caller must call this before the activity creates the
        // fragment, or the registration below misses it.
        List<int[]> notices = new ArrayList<>();
        // The true flag registers recursively, so fragments nested inside the activity's
        // fragments, such as a tab's, are also seen.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle state) {
                if (!type.isInstance(f)) return;
                // The adapter must already exist when onFragmentCreated runs, since the observer
                // is attached to whatever adapterOf returns at that moment.
                ObjectAdapter adapter = adapterOf.apply(type.cast(f));
                adapter.registerObserver(new ObjectAdapter.DataObserver() {
                    @Override
                    public void onItemRangeChanged(int positionStart, int itemCount) {
                        // The size is read at notice time, so a notice {3, 1, 4} says row 3 alone
                        // changed in a list of 4.
                        notices.add(new int[] {positionStart, itemCount, adapter.size()});
                    }
                });
            }
        }, true);
        return notices;
    }

    /** Every notice stayed inside the list, and one covered just the appended rows from..to-1. */
    private static void assertAppendNoticed(List<int[]> notices, int from, int to) {
        String seen = Arrays.deepToString(notices.toArray());
        // A notice is inside the list when start >= 0 and start + count <= size; {2, 3, 4} fails
        // since 5 > 4.
        assertTrue("a notice past the list: " + seen, notices.stream().allMatch(n -> n[0] >= 0 && n[0] + n[1] <= n[2]));
        // For from = 3 and to = 4 this needs a notice {3, 1, ...}; a notice redrawing all rows
        // from 0 would not match.
        assertTrue("no notice of rows " + from + ".." + (to - 1) + ": " + seen,
                notices.stream().anyMatch(n -> n[0] == from && n[1] == to - from));
    }

    @Test
    public void seriesGridLoadsPage2AtTheEndAndStopsAfterAnEmptyPage() throws Exception {
        MainActivity activity = main();
        HomeFragment home = (HomeFragment) activity.tabFragments.get(MainActivity.TAB_HOME);
        waitFor(() -> home.rowsAdapter.size() == 6);
        // Clicking the row's btn_share view starts the full grid screen, checked below as
        // ItemActivity4.
        rowView(home.gridView, "TV Series").findViewById(R.id.btn_share).performClick();
        Intent intent = nextStarted();
        assertEquals(ItemActivity4.class.getName(), intent.getComponent().getClassName());
        ActivityController<ItemActivity4> screen = Robolectric.buildActivity(ItemActivity4.class, intent);
        // Registered on the built but not yet set-up activity, so the SeriesFragment's creation
        // during setup is seen.
        List<int[]> notices = changeNotices(screen.get(), SeriesFragment.class, f -> f.adapter);
        SeriesFragment series = fragmentOf(screen.setup().get(), SeriesFragment.class);
        waitFor(() -> series.items != null && series.items.size() >= 3);
        // Position 2 is the last card of the first page of 3; reaching it requests page 2, which
        // adds the fourth series.
        series.setSelectedPosition(2);
        waitFor(() -> series.items.size() == 4);
        assertEquals(4, series.adapter.size());
        // After pages 1 and 2 have loaded, page reads 3.
        assertEquals(3, series.page);
        assertAppendNoticed(notices, 3, 4);

        // Selecting the new last card asks for page 3, which is empty; settle, not waitFor, is
        // used because nothing is expected to change.
        series.setSelectedPosition(3);
        settle();
        // An empty page clears pagesLoaded and leaves page and the card count as they were.
        assertFalse(series.pagesLoaded);
        assertEquals(3, series.page);
        assertEquals(4, series.adapter.size());
    }

    @Test
    public void updatedSeriesTabLoadsPage2AtTheEndAndNoticesJustTheNewRows() throws Exception {
        MainActivity activity = main();
        // Registered before openTab, so the recursive callback sees the tab's MovieFragment as it
        // is created.
        List<int[]> notices = changeNotices(activity, MovieFragment.class, f -> f.rowAdapter);
        MovieFragment updated = (MovieFragment) openTab(activity, MainActivity.TAB_SERIES);
        waitFor(() -> updated.movies != null && updated.movies.size() >= 3);
        // Same trace as the series grid: selecting the third card loads page 2 and appends the
        // fourth row.
        updated.setSelectedPosition(2);
        waitFor(() -> updated.rowAdapter.size() == 4);
        assertEquals(3, updated.page);
        assertAppendNoticed(notices, 3, 4);
    }

    @Test
    public void highlightsAndLiveMatchesShowTheirEmptyText() throws Exception {
        MainActivity activity = main();
        HighlightsFragment highlights = (HighlightsFragment) openTab(activity, MainActivity.TAB_HIGHLIGHTS);
        // Both conditions must hold at once: the layout shown and its title set to the empty text.
        waitFor(() -> highlights.contentLayout.getVisibility() == View.VISIBLE
                && "No Highlights Available".equals(highlights.titleView.getText().toString()));
        assertEquals(0, highlights.rowsAdapter.size());

        LiveMatchesFragment matches = (LiveMatchesFragment) openTab(activity, MainActivity.TAB_LIVE_MATCHES);
        waitFor(() -> matches.contentView.getVisibility() == View.VISIBLE
                && "No Live Streams".equals(matches.titleView.getText().toString()));
        assertEquals(0, matches.rowsAdapter.size());
    }

    @Test
    public void categoryItemsLoadPage2AtTheEnd() throws Exception {
        MainActivity activity = main();
        CategoryFragment categories = (CategoryFragment) openTab(activity, MainActivity.TAB_CATEGORIES);
        // The small seed must give three category rows before the GENRE row is searched.
        waitFor(() -> categories.rowAdapter != null && categories.rowAdapter.size() == 3);
        clickCard(rowView(categories.gridView, "GENRE"), 0);
        Intent intent = nextStarted();
        assertEquals(ItemActivity.class.getName(), intent.getComponent().getClassName());
        CategoryIdFragment items = fragmentOf(Robolectric.buildActivity(ItemActivity.class, intent).setup().get(), CategoryIdFragment.class);
        waitFor(() -> items.items != null && items.items.size() >= 3);
        // Selecting the third card of the first page asks for page 2 of this category.
        items.setSelectedPosition(2);
        // Action: four movies and one series, in pages of 3
        waitFor(() -> items.items.size() == 5);
        assertEquals(5, items.adapter.size());
        // pageNumber reads 3 after pages 1 and 2, with page 2 holding the last two of the five
        // items.
        assertEquals(3, items.pageNumber);
    }

    @Test
    public void emptyCategoryAndChannelRepliesEndTheLoadingAndOfferTheServerPicker() throws Exception {
        new ApiServerLoad(RuntimeEnvironment.getApplication()).editor.putString("link", empty.baseUrl()).commit();
        MainActivity activity = main();
        CategoryFragment categories = (CategoryFragment) openTab(activity, MainActivity.TAB_CATEGORIES);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ServerPickerDialog);
        // The load that came back empty must also hide the loading view, not leave it showing
        // behind the dialog.
        assertEquals(View.GONE, categories.loadingView.getVisibility());

        // The first picker is kept so the wait below only passes on a second picker, raised by the
        // Live TV load.
        Dialog first = ShadowDialog.getLatestDialog();
        ChannelBrowseFragment live = (ChannelBrowseFragment) openTab(activity, MainActivity.TAB_LIVE_TV);
        waitFor(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog() instanceof ServerPickerDialog);
        assertEquals(View.GONE, live.loadingView.getVisibility());
        // The second picker is the one still showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
