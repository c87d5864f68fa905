package com.dradelin.activity;

import static com.dradelin.AppStartTest.startOnSeed;
import static com.dradelin.activity.BrowseTabsTest.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import app.ui.CategoryFragment;
import app.ui.HighlightsFragment;
import app.ui.HomeFragment;
import app.ui.LiveMatchesFragment;
import com.dradelin.R;
import com.dradelin.fragment.CategoryIdFragment;
import com.dradelin.fragment.SeriesFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.api.ApiStandIn;

/** The grid paging and the empty texts, against the API stand-in on a seed with pages of 3 and no live matches or highlights. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h1600dp")
public class BrowseSmallSeedTest {
    private static ApiStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = startOnSeed(seed -> {
            seed.addProperty("page_size", 3);
            JsonArray channels = new JsonArray();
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
    }

    @Test
    public void seriesGridLoadsPage2AtTheEndAndStopsAfterAnEmptyPage() throws Exception {
        MainActivity activity = main();
        HomeFragment home = (HomeFragment) activity.tabFragments.get(MainActivity.TAB_HOME);
        waitFor(() -> home.rowsAdapter.size() == 6);
        rowView(home.gridView, "TV Series").findViewById(R.id.btn_share).performClick();
        Intent intent = nextStarted();
        assertEquals(ItemActivity4.class.getName(), intent.getComponent().getClassName());
        SeriesFragment series = fragmentOf(Robolectric.buildActivity(ItemActivity4.class, intent).setup().get(), SeriesFragment.class);
        waitFor(() -> series.items != null && series.items.size() >= 3);
        series.setSelectedPosition(2);
        waitFor(() -> series.items.size() == 4);
        assertEquals(4, series.adapter.size());
        assertEquals(3, series.page);

        series.setSelectedPosition(3);
        settle();
        assertFalse(series.pagesLoaded);
        assertEquals(3, series.page);
        assertEquals(4, series.adapter.size());
    }

    @Test
    public void highlightsAndLiveMatchesShowTheirEmptyText() throws Exception {
        MainActivity activity = main();
        HighlightsFragment highlights = (HighlightsFragment) openTab(activity, MainActivity.TAB_HIGHLIGHTS);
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
        waitFor(() -> categories.rowAdapter != null && categories.rowAdapter.size() == 3);
        clickCard(rowView(categories.gridView, "GENRE"), 0);
        Intent intent = nextStarted();
        assertEquals(ItemActivity.class.getName(), intent.getComponent().getClassName());
        CategoryIdFragment items = fragmentOf(Robolectric.buildActivity(ItemActivity.class, intent).setup().get(), CategoryIdFragment.class);
        waitFor(() -> items.items != null && items.items.size() >= 3);
        items.setSelectedPosition(2);
        // Action: four movies and one series, in pages of 3
        waitFor(() -> items.items.size() == 5);
        assertEquals(5, items.adapter.size());
        assertEquals(3, items.pageNumber);
    }
}
