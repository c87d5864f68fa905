/*
 * Starts one ApiStandIn for the whole class from an edited seed, then opens real activities under
 * Robolectric and checks that seed values reach the screens: the ticker's text, color and
 * scrolling, a notice dialog shown once per main screen, the gift dialog for a logged-in user,
 * Home's latest row without the adult movie, and a movie's own file in the player. All tests share
 * the server, the app's preferences and the remote config. Each test that turns a config switch on
 * turns it off again in a finally block, and the @After hook settles pending replies before the
 * next test.
 */
package com.dradelin.activity;

import static com.dradelin.AppStartTest.startOnSeed;
import static com.dradelin.AppStartTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.ListRow;

import app.diagnostic.InfoDialog;
import app.remoteconfig.RemoteConfig;
import app.tasks.Task;
import app.ui.HomeFragment;
import com.dradelin.R;
import com.dradelin.player.MoviePlaybackTest;
import com.dradelin.player.PlayerActivity;
import com.dradelin.utility.ApiServerLoad;
import com.google.gson.JsonParser;

import java.time.Duration;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.api.ApiStandIn;

/**
 * What the stand-in's seed carries to the screens: the send_text notice in the main screen's ticker,
 * Home's Remote Config notice, the config reply's gift, an adult item and a movie's own file.
 */
@RunWith(RobolectricTestRunner.class)
public class SeedJobsTest {
    /**
     * Shared by every test and stopped only in tearDown, so a config value set by one test stays
     * on the server for the later ones unless it is reset.
     */
    private static ApiStandIn server;

    @BeforeClass
    public static void setUp() throws Exception {
        // The lambda edits the seed JSON that startOnSeed serves. The indexes below are positions
        // in the seed's movies array: get(3) is the fourth movie, which the comment ties to id
        // 104. Reordering the seed would change which movie each edit hits.
        server = startOnSeed(seed -> {
            // sendTextMessageMovesThroughTheTicker compares the view's color with Color.parseColor
            // of this same string.
            seed.getAsJsonObject("send_text").addProperty("color", "#FFCC00");
            // Long enough to outlast the screen's start, which may idle the clock past the seed's 10 s.
            seed.getAsJsonObject("send_text").addProperty("duration_seconds", "600");
            // Paper Kites (104) gets a file of its own, Laugh Track (108) is adult.
            seed.getAsJsonArray("movies").get(3).getAsJsonObject().add("video", JsonParser.parseString(
                    "[{\"video_file_id\": \"9\", \"label\": \"Cut\", \"file_type\": \"hls\", \"file_url\": \"http://{{HOST}}/media/kites-cut.m3u8\"}]"));
            // adultSeedItemIsLeftOutOfHome relies on this flag for its expected count of 7 in the
            // latest row.
            seed.getAsJsonArray("movies").get(7).getAsJsonObject().addProperty("adult", true);
        });
    }

    @AfterClass
    public static void tearDown() {
        server.stop();
    }

    @After
    public void letRepliesLand() throws InterruptedException {
        com.dradelin.AppStartTest.settleReplies();
    }

    /** The Remote Config notices a main screen showed (main screens of earlier tests see the activations too). */
    private static long notices(MainActivity main) {
        // ShadowDialog keeps every dialog shown during the test, so each dialog's base context is
        // compared by identity with this activity to leave out other MainActivity instances. Only
        // dialogs with a title view reading "Maintenance tonight" are counted. The cast to
        // ContextWrapper throws a ClassCastException for a dialog built on any other context type.
        return ShadowDialog.getShownDialogs().stream().filter(d -> ((ContextWrapper) d.getContext()).getBaseContext() == main
                && d.findViewById(R.id.tvNoticeTitle) != null
                && "Maintenance tonight".equals(((TextView) d.findViewById(R.id.tvNoticeTitle)).getText().toString())).count();
    }

    @Test
    public void sendTextMessageMovesThroughTheTicker() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The ticker becomes visible only after the send_text data has arrived, so the test waits
        // for it before reading the text and color.
        assertTrue(waitFor(() -> main.binding.ticker.getVisibility() == View.VISIBLE));
        assertEquals("Welcome to Thuta TV", main.binding.tickerText.getText().toString());
        // Both sides are packed ARGB ints. The seed's #FFCC00 parses as fully opaque, so the
        // view's text color must carry alpha 0xFF as well.
        assertEquals(Color.parseColor("#FFCC00"), main.binding.tickerText.getCurrentTextColor());
        // It moves on step by step (a step that reaches the end starts it over).
        int from = main.binding.ticker.getScrollX();
        boolean advanced = false;
        // The loop idles the main looper 35 ms at a time, for at most 30 steps (about 1 s of
        // virtual time), and stops at the first step that scrolls further. A step that wraps back
        // to the start lowers scrollX. Comparing each step with the one just before it, rather
        // than with from, still finds a later advance.
        for (int step = 0; step < 30 && !advanced; step++) {
            int before = main.binding.ticker.getScrollX();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(35));
            advanced = main.binding.ticker.getScrollX() > before;
        }
        // The failure message gives the starting offset and the width of the ticker's content, to
        // show where the scroll stood.
        assertTrue("ticker at " + from + " of " + main.binding.ticker.getChildAt(0).getWidth() + " px", advanced);
    }

    @Test
    public void remoteConfigNoticeShowsOncePerMainScreen() throws Exception {
        // Both keys live on the shared server, so the finally block switches the notice off and
        // activates that state before later tests build main screens.
        server.setConfig("notice_switch", "true");
        server.setConfig("notice_title", "Maintenance tonight");
        try {
            // The splash's activation, which a main screen sees before its own.
            Task splash = RemoteConfig.getInstance().fetchAndActivate();
            assertTrue(waitFor(splash::isComplete));
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // A focusColumn above 0 is taken as the sign that the screen has handled its config
            // reply. Notices are counted only after that.
            assertTrue(waitFor(() -> main.focusColumn > 0));
            assertEquals(1, notices(main));
            MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(waitFor(() -> again.focusColumn > 0));
            assertEquals(1, notices(again));
            // The first screen's count stays at 1 after the second screen's activation, so an
            // existing screen does not show the notice again.
            assertEquals(1, notices(main));
        } finally {
            server.setConfig("notice_switch", "false");
            // Activating the off state keeps the switch from reaching later tests. The result is
            // waited on but not asserted.
            Task off = RemoteConfig.getInstance().fetchAndActivate();
            waitFor(off::isComplete);
        }
    }

    @Test
    public void loggedInUserGetsTheGiftOfTheSeed() throws Exception {
        ApiServerLoad load = new ApiServerLoad(RuntimeEnvironment.getApplication());
        // Writing the id and login_status straight into the preferences makes MainActivity start
        // as logged in without the login form. commit writes synchronously, so the values are in
        // place before the activity is built.
        load.saveId("1");
        load.prefs.edit().putBoolean("login_status", true).commit();
        // The gift dialog depends on this switch. It is turned off again in the finally block
        // because the server is shared.
        server.setConfig("gift_reward_switch", "true");
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            Dialog[] gift = new Dialog[1];
            // The one-element array lets the lambda pass the found dialog back out, since a lambda
            // can only capture effectively final locals. The dialog is picked by being an
            // InfoDialog and by its title, because other dialogs may be showing as well.
            assertTrue(waitFor(() -> (gift[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof InfoDialog
                    && "A gift for you".equals(((InfoDialog) d).title)).findFirst().orElse(null)) != null));
            assertEquals("Thank you for updating", ((TextView) gift[0].findViewById(R.id.tv_info_heading)).getText().toString());
            assertEquals("Enjoy the new version of Thuta TV.", ((TextView) gift[0].findViewById(R.id.tv_info_description)).getText().toString());
            assertEquals("Thanks", ((TextView) gift[0].findViewById(R.id.btn_info_ok)).getText().toString());
        } finally {
            server.setConfig("gift_reward_switch", "false");
        }
    }

    @Test
    public void adultSeedItemIsLeftOutOfHome() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.tabFragments.get(MainActivity.TAB_HOME);
        // Home's rowsAdapter is created only after its data arrives, so the wait checks that it
        // exists and that all 6 rows are present.
        assertTrue(waitFor(() -> home.rowsAdapter != null && home.rowsAdapter.size() == 6));
        // The header name check guards the fixed index 4. The size of 7 is what the test takes as
        // the adult seed movie having been left out.
        ListRow latest = (ListRow) home.rowsAdapter.get(4);
        assertEquals("Latest Movies", latest.getHeaderItem().getName());
        assertEquals(7, latest.getAdapter().size());
    }

    @Test
    public void movieFileOfTheSeedReachesThePlayer() throws Exception {
        // The helper clicks the first source of movie 104, which is the single Cut file added in
        // setUp.
        MovieDetailsActivity details = MoviePlaybackTest.openAndClickFirstSource("104", "Paper Kites");
        // Building the player from the very intent the details screen started plays exactly what
        // the click chose.
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        // The seed URL's host is written as {{HOST}}, so only the end of the path is compared.
        assertTrue(shadowOf(player.videoView).getVideoURIString().endsWith("/media/kites-cut.m3u8"));
    }
}
