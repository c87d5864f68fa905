/*
 * Logs a viewer in through the account tab's form, then checks paid playback, series seasons and
 * episodes, the web view for a youtube source, favourites on the details screen and in their paged
 * tab, and the recent list. Everything runs against one ApiStandIn seeded in startStandIn. Login
 * state lives in the app's preferences and is read through ApiServerLoad. Activation and
 * favourites live on the server, so tests change them with activate or addFavorites and then wait
 * for the app to store or show the result. Every wait goes through await, which sleeps and idles
 * the main looper. playPaid either returns the started player's PlayItem or checks the refusal
 * dialog's mode and returns null.
 */
package com.dradelin.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.leanback.widget.ObjectAdapter;
import androidx.recyclerview.widget.RecyclerView;
import app.database.RecentDatabase;
import app.diagnostic.QrCodeDialog2;
import app.episode.LiveChannelAdapter;
import app.ui.ExternalUrlWebViewClient;
import app.ui.FavoriteMoviesFragment;
import app.ui.LoginFragment;
import app.ui.RecentFragment;
import app.ui.WebFragment;

import com.dradelin.AppStartTest;
import com.dradelin.activity.ChannelDetailsActivity;
import com.dradelin.activity.MainActivity;
import com.dradelin.activity.MovieDetailsActivity;
import com.dradelin.activity.SeriesDetailsActivity;
import com.dradelin.activity.Webview;
import com.dradelin.response.PlayItem;
import com.dradelin.utility.ApiServerLoad;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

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

/** The viewer's jobs against the API stand-in: logged in through the app, paid playback, series, web view, favourites, recent. */
@RunWith(RobolectricTestRunner.class)
public class ViewerJobsTest {
    private static final String EMAIL = "viewer@example.com";
    private static ApiStandIn standIn;

    @BeforeClass
    public static void startStandIn() throws Exception {
        // 14 more movies (301-314, copies of 101): 30 titles, more than a page of favourites;
        // accounts that only one test activates (payer) or none does (late, unpaid).
        standIn = AppStartTest.startOnSeed(seed -> {
            // Each password is the name followed by 123, for example late and late123, which the
            // tests type at login.
            for (String name : new String[] {"payer", "late", "unpaid"}) {
                JsonObject account = new JsonObject();
                account.addProperty("email", name + "@example.com");
                account.addProperty("password", name + "123");
                account.addProperty("name", name);
                seed.getAsJsonArray("accounts").add(account);
            }
            for (int id = 301; id <= 314; id++) {
                // deepCopy leaves the first seed movie untouched while each copy gets its own id,
                // 301 through 314.
                JsonObject movie = seed.getAsJsonArray("movies").get(0).getAsJsonObject().deepCopy();
                movie.addProperty("id", String.valueOf(id));
                seed.getAsJsonArray("movies").add(movie);
            }
        });
    }

    @AfterClass
    public static void stopStandIn() {
        standIn.stop();
    }

    @After
    public void letRepliesLand() throws InterruptedException {
        com.dradelin.AppStartTest.settleReplies();
    }

    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of 20 ms, about 6 s. The last check is asserted with the given label,
        // so a timeout names what was awaited.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(what, done.getAsBoolean());
    }

    private static ApiServerLoad prefs() {
        // A new ApiServerLoad on every call. Tests read the login status and the stored status
        // through its prefs.
        return new ApiServerLoad(RuntimeEnvironment.getApplication());
    }

    /** Logs the seed viewer in on the account tab, as a user types and submits the form. */
    private static MainActivity logIn() throws InterruptedException {
        return logIn(EMAIL, "viewer123");
    }

    private static MainActivity logIn(String email, String password) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // Opens the main screen on the account tab, whose LoginFragment submitLogin fills in.
        intent.putExtra(MainActivity.EXTRA_OPEN_ACCOUNT, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // A focusColumn above 0 marks the guest's config reply as handled. The form is filled only
        // after that.
        await("the guest's config reply", () -> main.focusColumn > 0);
        submitLogin(main, email, password);
        return main;
    }

    private static void submitLogin(MainActivity main, String email, String password) throws InterruptedException {
        LoginFragment login = (LoginFragment) main.tabFragments.get(MainActivity.TAB_ACCOUNT);
        login.emailField.setText(email);
        login.nameField.setText(password);
        // Clicking the form container submits it. Success is seen only as the stored login status
        // turning true.
        login.formContainer.performClick();
        await("logged in", () -> prefs().getLoginStatus());
    }

    /** Activates the account on the stand-in (the test's own call); the login's config request stores the status. */
    private static MainActivity logInActive() throws InterruptedException {
        // Activating on the server before logging in lets the config request that follows the
        // login bring the active status.
        standIn.activate(EMAIL, 30);
        MainActivity main = logIn();
        // The status key reads as inactive until the login's config reply writes active.
        await("status stored", () -> "active".equals(prefs().prefs.getString("status", "inactive")));
        return main;
    }

    private static <T extends Activity> T open(Class<T> type, String id, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("poster_url", "/images/poster.png");
        intent.putExtra("thumbnail_url", "/images/thumb.png");
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    static void clickRow(RecyclerView list, int position) {
        // Raw types let one helper bind any adapter. Every row is created as view type 0, so lists
        // with several row types are not covered.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, position);
        row.itemView.performClick();
        // Idles so that work the click posted runs before the caller reads the started intent.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MovieDetailsActivity movieDetails(String id) throws InterruptedException {
        MovieDetailsActivity details = open(MovieDetailsActivity.class, id, "Movie " + id);
        await("sources loaded", () -> details.serverList.getAdapter() != null);
        return details;
    }

    /** Clicks the paid movie's first source: the player's item, or null with the QR dialog of the given mode. */
    private static PlayItem playPaid(int refusedMode) throws InterruptedException {
        MovieDetailsActivity details = movieDetails("102");
        clickRow(details.serverList, 0);
        Intent started = shadowOf(details).getNextStartedActivity();
        // No started intent means a refusal. The latest dialog is then cast to QrCodeDialog2, and
        // its mode tells the cases apart: 0 while logged out, 1 while logged in without an active
        // account, as the tests below show.
        if (started == null) {
            assertEquals(refusedMode, ((QrCodeDialog2) ShadowDialog.getLatestDialog()).mode);
            return null;
        }
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        return (PlayItem) started.getSerializableExtra(PlayerActivity.EXTRA_MOVIE);
    }

    @Test
    public void paidSourceIsRefusedLoggedInThenPlaysOnceTheTestActivatesTheAccount() throws Exception {
        // late is logged in but not yet activated, so the paid source is refused with mode 1.
        MainActivity main = logIn("late@example.com", "late123");
        assertNull(playPaid(1));

        // Activated elsewhere (the test's own call): the account card's Refresh stores the status.
        standIn.activate("late@example.com", 30);
        LoginFragment login = (LoginFragment) main.tabFragments.get(MainActivity.TAB_ACCOUNT);
        login.binding.actionCard.secondActionRow.performClick();
        // The wait watches refreshPending. The second playPaid then finds the status active.
        await("refresh reply", () -> login.refreshPending);
        assertTrue(playPaid(1).getVideoUrl().contains("/media/102"));
    }

    @Test
    public void paidStatusFollowsTheAccountThroughLoginAndLogout() throws Exception {
        standIn.activate("payer@example.com", 30);
        MainActivity main = logIn("payer@example.com", "payer123");
        await("status brought by the login", () -> "active".equals(prefs().prefs.getString("status", "inactive")));
        assertTrue(playPaid(1).getVideoUrl().contains("/media/102"));

        LoginFragment login = (LoginFragment) main.tabFragments.get(MainActivity.TAB_ACCOUNT);
        // The first action row opens a confirm dialog, and its submit button logs out. After that
        // the paid source is refused with mode 0.
        login.binding.actionCard.firstActionRow.performClick();
        ShadowDialog.getLatestDialog().findViewById(com.dradelin.R.id.dialog_submit).performClick();
        await("logged out", () -> !prefs().getLoginStatus());
        assertNull(playPaid(0));

        // Resetting focusColumn makes the wait below see the unpaid account's config reply rather
        // than the earlier one.
        main.focusColumn = 0;
        submitLogin(main, "unpaid@example.com", "unpaid123");
        await("the unpaid account's config reply", () -> main.focusColumn > 0);
        // Still refused with mode 1 after logging in as unpaid, so the payer's active status did
        // not carry over.
        assertNull(playPaid(1));
    }

    @Test
    public void seriesSeasonSwitchAndEpisodePlays() throws Exception {
        logInActive();
        SeriesDetailsActivity series = open(SeriesDetailsActivity.class, "201", "Harbour Lights");
        await("episodes loaded", () -> series.recyclerView.getAdapter() != null);
        assertEquals(2, series.recyclerView.getAdapter().getItemCount());

        // The season buttons are the children of the first child of the episode view. Child 1
        // reads Season 2, and clicking it swaps the list's 2 episodes for 1.
        ViewGroup seasons = (ViewGroup) ((ViewGroup) series.episodeContainer.findViewById(com.dradelin.R.id.episode)).getChildAt(0);
        assertEquals("Season 2", ((TextView) seasons.getChildAt(1)).getText().toString());
        seasons.getChildAt(1).performClick();
        assertEquals(1, series.recyclerView.getAdapter().getItemCount());

        clickRow(series.recyclerView, 0);
        Intent started = shadowOf(series).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        PlayItem item = (PlayItem) started.getSerializableExtra(PlayerActivity.EXTRA_MOVIE);
        assertTrue(item.getVideoUrl().endsWith("/media/20121.m3u8"));
        assertEquals(Integer.valueOf(0), item.getItem()); // the episode, in the season at position 1
        assertEquals(Integer.valueOf(1), item.getPosition());
        // The recent entry is keyed by the series id 201, not by the episode.
        assertTrue(new RecentDatabase(series).exists("201"));

        // With VLC chosen and installed the episode opens in VLC, once.
        PackageInfo vlc = new PackageInfo();
        vlc.packageName = "org.videolan.vlc";
        shadowOf(series.getPackageManager()).installPackage(vlc);
        prefs().savePlayer(1);
        clickRow(series.recyclerView, 0);
        assertEquals("org.videolan.vlc", shadowOf(series).getNextStartedActivity().getPackage());
        // A null second intent shows each click starts only one activity.
        assertNull(shadowOf(series).getNextStartedActivity());
    }

    @Test
    public void youtubeSourceOpensTheWebView() throws Exception {
        ChannelDetailsActivity channel = open(ChannelDetailsActivity.class, "2", "Family Channel");
        await("sources loaded", () -> channel.serverList.getAdapter() != null);
        LiveChannelAdapter sources = (LiveChannelAdapter) channel.serverList.getAdapter();
        // Row 1 is the youtube source, so clicking it opens Webview rather than the player.
        assertEquals("youtube", sources.items.get(1).getSource());
        clickRow(channel.serverList, 1);

        Intent started = shadowOf(channel).getNextStartedActivity();
        assertEquals(Webview.class.getName(), started.getComponent().getClassName());
        String url = standIn.baseUrl().replaceAll("/thutakhittvapi/?$", "") + "/?live=ch2";
        assertEquals(url, started.getStringExtra("url"));
        Webview web = Robolectric.buildActivity(Webview.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Webview's first fragment is a WebFragment. The idle lets it load its page before
        // getLastLoadedUrl is read.
        WebFragment page = (WebFragment) web.getSupportFragmentManager().getFragments().get(0);
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());

        // A failed image leaves the page's load as it is; only the page's own failure ends it.
        ExternalUrlWebViewClient client = (ExternalUrlWebViewClient) shadowOf(page.webView).getWebViewClient();
        assertTrue(client.initialLoad);
        // A failure of a subresource (isForMainFrame false) for logo.png leaves initialLoad true.
        client.onReceivedError(page.webView, request(url + "/logo.png", false), failure());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(client.initialLoad);
        // The same error for the page URL as main frame clears initialLoad.
        client.onReceivedError(page.webView, request(url, true), failure());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(client.initialLoad);
    }

    /**
     * Only getUrl and isForMainFrame vary between calls; the rest return fixed values.
     */
    private static WebResourceRequest request(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return mainFrame; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    private static WebResourceError failure() {
        return new WebResourceError() {
            // A host lookup failure code and its message. The client's reaction is tested only
            // through main frame versus subresource.
            @Override public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            @Override public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
    }

    @Test
    public void favouriteIsAddedAndRemovedOnTheDetails() throws Exception {
        logIn();
        MovieDetailsActivity details = movieDetails("103");
        // isLoaded true is the state whose label reads Add to Favorite. Clicking the play layout
        // adds the movie and turns it false; a second click removes it and turns it back.
        assertTrue(details.isLoaded);
        details.playLayout.performClick();
        await("added", () -> !details.isLoaded);
        assertEquals("Remove from Favorite", details.infoText.getText().toString());
        assertEquals("1", favouriteFlag("103"));

        details.playLayout.performClick();
        await("removed", () -> details.isLoaded);
        assertEquals("Add to Favorite", details.infoText.getText().toString());
        assertEquals("0", favouriteFlag("103"));
    }

    /** The favourite state as a fresh details screen loads it from the stand-in. */
    private static String favouriteFlag(String id) throws InterruptedException {
        // A new details screen for each call, so the flag reflects the server's answer: isLoaded
        // true reads as "0" (not a favourite), false as "1".
        return movieDetails(id).isLoaded ? "0" : "1";
    }

    @Test
    public void favoritesTabListsPagesAndClears() throws Exception {
        MainActivity main = logIn();
        // Two favourites go through the details screen; 25 more are added on the server directly
        // (7 from 106-112, 4 from 201-204, 14 from 301-314), 27 in all.
        for (String id : new String[] {"104", "105"}) {
            MovieDetailsActivity details = movieDetails(id);
            details.playLayout.performClick();
            await("added " + id, () -> !details.isLoaded);
        }
        List<String> more = new ArrayList<>();
        for (int id = 106; id <= 112; id++) more.add(String.valueOf(id));
        for (int id = 201; id <= 204; id++) more.add(String.valueOf(id));
        for (int id = 301; id <= 314; id++) more.add(String.valueOf(id));
        standIn.addFavorites(EMAIL, more.toArray(new String[0]));
        // The menu item is found by its tag, the tab constant.
        main.binding.menu.findViewWithTag(MainActivity.TAB_FAVORITES).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FavoriteMoviesFragment favorites = (FavoriteMoviesFragment) main.tabFragments.get(MainActivity.TAB_FAVORITES);
        // The first page holds 24 movies, and page then reads 2, the next page to ask for.
        await("page 1", () -> favorites.movies != null && favorites.movies.size() == 24);
        assertEquals(2, favorites.page);
        // One of the last six asks for page 2 (3 more), whose change notice covers just those;
        // the empty page 3 stops the paging.
        List<int[]> changed = new ArrayList<>();
        // Records every range-changed notice so the test can check that page 2 reported only its
        // own positions: start 24, count 3.
        favorites.adapter.registerObserver(new ObjectAdapter.DataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                changed.add(new int[] {positionStart, itemCount});
            }
        });
        // With 24 items the last six are positions 18 to 23, so selecting 20 asks for the next
        // page.
        favorites.setSelectedPosition(20);
        await("page 2", () -> favorites.movies.size() == 27 && favorites.loaded);
        assertEquals("[24, 3]", java.util.Arrays.toString(changed.get(0)));
        // Selecting 26 asks for page 3. loaded turning false marks the request and the loading
        // view turning GONE marks the answer; that page adds nothing, so the adapter keeps 27.
        favorites.setSelectedPosition(26);
        await("page 3 asked", () -> !favorites.loaded);
        await("page 3 answered", () -> favorites.loadingView.getVisibility() == View.GONE);
        assertEquals(3, favorites.page);
        assertEquals(27, favorites.adapter.size());
        // The view made again while the fragment lives shows the kept movies once.
        main.getSupportFragmentManager().beginTransaction().detach(favorites).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(favorites).commitNow();
        // Detaching and attaching rebuild the view. A size still at 27 shows the kept movies were
        // not added a second time.
        assertEquals(27, favorites.adapter.size());

        favorites.favoritesButton.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirms in the dialog. Clearing reaches the server too, so new details screens for 104
        // and 105 read "0".
        confirm.findViewById(0x7f0b0097).performClick();
        await("cleared", () -> favorites.adapter.size() == 0 && "0".equals(flagQuietly("104")) && "0".equals(flagQuietly("105")));
    }

    /**
     * Lets favouriteFlag run inside a BooleanSupplier, whose getAsBoolean cannot throw the checked
     * InterruptedException. It is rethrown as an AssertionError instead.
     */
    private static String flagQuietly(String id) {
        try {
            return favouriteFlag(id);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void playingKeepsTheItemInRecentWhichReopensAndClears() throws Exception {
        MainActivity main = logInActive();
        MovieDetailsActivity details = movieDetails("101");
        clickRow(details.serverList, 0);
        // Only the presence of a started intent is checked. What this test follows is the recent
        // entry the click wrote.
        assertNotNull(shadowOf(details).getNextStartedActivity());

        main.binding.menu.findViewWithTag(MainActivity.TAB_RECENT).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecentFragment recent = (RecentFragment) main.tabFragments.get(MainActivity.TAB_RECENT);
        assertEquals(1, recent.recentItems.size());
        androidx.leanback.widget.ListRow row = (androidx.leanback.widget.ListRow) recent.rowsAdapter.get(0);
        ((app.ui.RecentActionHandler) recent.getOnItemViewClickedListener()).onItemClicked(null, recent.recentItems.get(0), null, row);
        Intent reopened = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), reopened.getComponent().getClassName());

        recent.actionLayout.performClick();
        // Confirms the clear. The in-memory list, the database row for 101 and the visible empty
        // layout must all reflect it.
        ShadowDialog.getLatestDialog().findViewById(0x7f0b0097).performClick();
        assertTrue(recent.recentItems.isEmpty());
        assertFalse(new RecentDatabase(main).exists("101"));
        assertEquals(View.VISIBLE, recent.emptyLayout.getVisibility());
    }
}
