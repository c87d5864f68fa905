/*
 * Drives SplashActivity and AdsMainActivity under Robolectric against a new ApiStandIn for each
 * test. Each test sets config keys on the server before the splash starts, then checks which
 * dialog appears and which activity starts next. Config picks the branch: ad_image_open opens the
 * ad screen, an installed package blocks the start, maintenance_mode shows a notice, and version
 * codes bring an update offer. Otherwise a route dialog appears, and clicking a route lets the
 * splash go on. The last test calls SplashFragment's key rules directly through MapConfig, with no
 * server. The waits poll because dialogs and next screens follow the server's replies.
 */
package com.dradelin.fragment;

import static com.dradelin.AppStartTest.startStandIn;
import static com.dradelin.AppStartTest.waitFor;
import static com.dradelin.AppStartTest.waitForStarted;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.details.AdsCallback;
import app.diagnostic.ActionDialog;
import app.diagnostic.ServerRouteDialog;
import com.dradelin.R;
import com.dradelin.activity.AdsMainActivity;
import com.dradelin.activity.MainActivity;
import com.dradelin.activity.SplashActivity;
import com.dradelin.utility.ApiServerLoad;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import standin.api.ApiStandIn;

/** The splash's branches after the remote config: ad screen, capture-app block, maintenance, update. */
@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {
    /**
     * Each test gets its own server, so config set by one test never reaches the next. tearDown
     * settles pending replies first and stops the server only after that.
     */
    private ApiStandIn server;

    @Before
    public void setUp() {
        server = startStandIn();
    }

    @After
    public void tearDown() throws InterruptedException {
        com.dradelin.AppStartTest.settleReplies();
        server.stop();
    }

    private static Activity startSplash() {
        // setup() runs the activity through create, start and resume.
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static Dialog waitForDialogWith(int viewId) throws InterruptedException {
        // Passes only while the latest dialog is showing and contains viewId, so an earlier
        // dialog, or one without that view, does not count. Returns that latest dialog so the
        // caller can click it or read its text.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void adScreenOpensMainByCountdownOrClick() throws Exception {
        server.setConfig("ad_image_open", "true");
        // With app_skip false the ad screen ignores clicks, as the assertNull after the first
        // click shows.
        server.setConfig("app_skip", "false");
        startSplash();
        // The route dialog still comes first; clicking route 1 lets the splash go on to the ad
        // screen.
        waitForDialogWith(R.id.route_1_container).findViewById(R.id.route_1_container).performClick();
        Intent ad = waitForStarted();
        assertEquals(AdsMainActivity.class.getName(), ad.getComponent().getClassName());
        // The image URL is built from the server's own port and /images/banner.png, so it follows
        // whichever port the server bound.
        assertEquals("http://127.0.0.1:" + server.port() + "/images/banner.png", ad.getStringExtra("image"));

        // The countdown ends the ad screen.
        AdsMainActivity countdown = Robolectric.buildActivity(AdsMainActivity.class, ad).setup().get();
        countdown.findViewById(R.id.image_layout).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Six seconds of virtual time outlast the countdown. The ad screen then starts
        // MainActivity and finishes itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
        assertTrue(countdown.isFinishing());

        // Closed before its countdown ends, it opens nothing and leaves the config listeners.
        AdsMainActivity closed = Robolectric.buildActivity(AdsMainActivity.class, ad).setup().pause().stop().destroy().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(T4.b_2.d().h.panel.stream().noneMatch(l -> l instanceof AdsCallback && ((AdsCallback) l).activity == closed));

        // With skipping allowed a click ends it.
        AdsMainActivity skippable = Robolectric.buildActivity(AdsMainActivity.class, new Intent(ad).putExtra("app_skip", true)).setup().get();
        skippable.findViewById(R.id.image_layout).performClick();
        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
        assertTrue(skippable.isFinishing());
    }

    @Test
    public void okOnTheRouteDialogGoesOnWithTheSelectedRoute() throws Exception {
        // A second server for route 2. baseUrl() reports its address, which the main server's
        // config then hands out as the route 2 link.
        ApiStandIn route2 = ApiStandIn.start(0);
        try {
            server.setConfig("server_link_route2_v3", route2.baseUrl());
            ApiServerLoad load = new ApiServerLoad(RuntimeEnvironment.getApplication());
            // Route 2 is selected in the preferences beforehand, so the dialog's button clicked
            // below confirms that choice.
            load.saveSelectedRoute(2);
            startSplash();
            waitForDialogWith(2131427496).findViewById(2131427496).performClick();
            assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
            // getLink now holds the second server's base URL, so the splash stored the link of the
            // selected route.
            assertEquals(route2.baseUrl(), load.getLink());
        } finally {
            // Restores the route 2 link to the main server, then stops the second server whether
            // or not the test passed.
            server.setConfig("server_link_route2_v3", server.baseUrl());
            route2.stop();
        }
    }

    @Test
    public void aChangedRemoteConfigValueReachesTheAdScreen() throws Exception {
        // The new link is on the same port but under a different path, so it can be told apart
        // from the default link.
        String changed = "http://127.0.0.1:" + server.port() + "/changed/thutakhittvapi/";
        server.setConfig("server_link", changed);
        try {
            // The ad screen is built on its own, without the splash. The wait ends only when its
            // ApiServerLoad reports the changed server_link.
            AdsMainActivity ad = Robolectric.buildActivity(AdsMainActivity.class).setup().get();
            assertTrue(waitFor(() -> changed.equals(ad.apiServerLoad.getLink())));
        } finally {
            server.setConfig("server_link", "");
        }
    }

    @Test
    public void captureAppBlocksStart() throws Exception {
        // Registers a package under the name set below in Robolectric's package manager, so the
        // splash finds it installed.
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        android.content.pm.PackageInfo capture = new android.content.pm.PackageInfo();
        capture.packageName = "com.minhui.networkcapture";
        capture.applicationInfo = new android.content.pm.ApplicationInfo();
        capture.applicationInfo.packageName = capture.packageName;
        packages.installPackage(capture);
        startSplash();
        waitForDialogWith(R.id.route_1_container).findViewById(R.id.route_1_container).performClick();
        // The block appears as an ActionDialog, and no activity is started after it, so the app
        // goes no further.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof ActionDialog));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void maintenanceModeShowsNoticeOnly() throws Exception {
        server.setConfig("maintenance_mode", "true");
        server.setConfig("maintenance_title", "Back soon");
        // The Java literal holds a backslash followed by n. The screen must show a real line break
        // between the two lines, so the splash turns that two-character sequence into a newline.
        server.setConfig("maintenance_message", "Line one\\nLine two");
        startSplash();
        Dialog notice = waitForDialogWith(2131427934);
        assertEquals("Back soon", ((TextView) notice.findViewById(2131427934)).getText().toString());
        assertEquals("Line one\nLine two", ((TextView) notice.findViewById(2131427933)).getText().toString());
        // No route dialog and no next screen follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertSame(notice, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void updateDialogLaterGoesOnUpdateDownloadsAndInstalls() throws Exception {
        String apk = "http://127.0.0.1:" + server.port() + "/apk/thuta-tv.apk";
        // The installed version (72) is not newer: no update offer, the route dialog follows.
        server.setConfig("tv_app_version_code", "72");
        server.setConfig("tv_app_update_url", apk);
        startSplash();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof ServerRouteDialog));

        // A newer version under a fallback key: "later" goes on to the next screen.
        server.setConfig("tv_app_version_code", "0");
        server.setConfig("latest_version_code", "73");
        server.setConfig("tv_app_version_name", "Version 2.2.0");
        startSplash();
        // ShadowDialog still lists the earlier route dialog, so the wait keys on a view only the
        // offer has.
        Dialog offer = waitForDialogWith(2131427473);
        assertEquals("Version 2.2.0", ((TextView) offer.findViewById(2131428253)).getText().toString());
        offer.findViewById(2131427473).performClick();
        // The later button closes the offer, and the splash goes on to MainActivity.
        assertFalse(offer.isShowing());
        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());

        // "update" downloads the APK from the stand-in and asks to install it.
        com.dradelin.AppStartTest.clearFileProviderCache();
        Activity splash = startSplash();
        Dialog again = waitForDialogWith(2131427548);
        // A third splash shows a new offer dialog rather than reusing the one already closed.
        assertNotSame(offer, again);
        again.findViewById(2131427548).performClick();
        Intent[] started = new Intent[1];
        // status is read only to explain a failure if no install request arrives.
        TextView status = again.findViewById(2131428349);
        // The download runs while waitFor polls. started[0] keeps the first intent found, because
        // getNextStartedActivity removes an intent from Robolectric's queue when it returns it.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull("no install request; status: " + status.getText(), started[0]);
        Intent install = started[0];
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK lands in the app's files directory under myappdata/update.apk. A length above 0
        // shows that bytes arrived from the server.
        File file = new File(splash.getFilesDir(), "myappdata/update.apk");
        assertTrue(file.length() > 0);
        assertFalse(again.isShowing());
    }

    /** A remote config held in a map, for the key rules. */
    static final class MapConfig extends T4.b_2 {
        final Map<String, String> values = new HashMap<>();

        MapConfig() {
            // Runnable::run, handed to the superclass, runs any Runnable at once on the calling
            // thread.
            super(Runnable::run);
        }

        @Override public String getString(String key) { return values.getOrDefault(key, ""); }
        @Override public boolean getBoolean(String key) { return "true".equals(values.get(key)); }
        @Override public long getLong(String key) { return Long.parseLong(values.getOrDefault(key, "0")); }
        @Override public app.tasks.Task activate() { return null; }
    }

    @Test
    public void remoteConfigKeyFallbacks() {
        MapConfig config = new MapConfig();
        // Keys are tried in order and values are trimmed. "a" holds only spaces and is passed
        // over, and "b" gives "x" without its spaces. When no key has text, the result is "", as
        // the next assertion shows.
        config.values.put("a", "  ");
        config.values.put("b", " x ");
        assertEquals("x", SplashFragment.firstNonEmptyConfig(config, "a", "b"));
        assertEquals("", SplashFragment.firstNonEmptyConfig(config, "a", "missing"));

        SplashFragment fragment = new SplashFragment();
        fragment.serverLoad = new ApiServerLoad(RuntimeEnvironment.getApplication());
        config.values.put("server_link_v3", "http://a.example.com/thutakhittvapi/");
        config.values.put("route_2", "http://b.example.com/thutakhittvapi/");
        config.values.put("server_img_v3", "http://a.example.com/pictures/");
        config.values.put("ad_image_open", "true");
        // applyRemoteConfig stores route 1 from server_link_v3 and route 2 from route_2 through
        // serverLoad. ad_image_open "true" sets showAdImage.
        fragment.applyRemoteConfig(config);
        assertTrue(fragment.showAdImage);
        assertEquals("http://a.example.com/thutakhittvapi/", fragment.serverLoad.getRouteLink(1));
        assertEquals("http://b.example.com/thutakhittvapi/", fragment.serverLoad.getRouteLink(2));
        // Route 1's image comes from server_img_v3 (no server_img3); route 2's from its link's base.
        assertEquals("http://a.example.com/pictures/", fragment.serverLoad.getRouteImg(1));
        // Worked: route 2's link with its path removed leaves scheme and host with a trailing
        // slash.
        assertEquals("http://b.example.com/", fragment.serverLoad.getRouteImg(2));
    }
}
