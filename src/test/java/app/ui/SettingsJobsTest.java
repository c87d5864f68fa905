/*
 * Exercises the Settings tab of MainActivity and the route, server-picker and network-diagnostic
 * dialogs under Robolectric, against an ApiStandIn server started once for the class and, in some
 * tests, a second one held in other. Before each test the config URL is pointed back at the class
 * server and a Remote Config fetch is awaited, so every test starts from that server's values;
 * tearDown drains replies and stops any second server. Routes are stored through ApiServerLoad,
 * and closedRoute builds links to ports with no listener so a route can be made to fail. Outcomes
 * are read from stored preferences, radio states, toasts and dialogs, polled with waitFor.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.dradelin.AppStartTest;
import com.dradelin.R;
import com.dradelin.activity.MainActivity;
import com.dradelin.activity.MovieDetailsActivity;
import com.dradelin.utility.ApiServerLoad;
import com.google.android.gms.internal.measurement.MeasurementService;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.diagnostic.NetworkDiagnosticDialog;
import app.diagnostic.ServerPickerDialog;
import app.diagnostic.ServerRouteDialog;
import app.remoteconfig.RemoteConfig;
import app.tasks.Task;
import standin.api.ApiStandIn;

/** The Settings tab's jobs and the route dialogs, against the API stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    // The app reads the route settings when it starts (ThutaApp's migration stores them), which is
    // before @Before, so the stand-in that routes 1 to 3 point at is started once for the class.
    private static ApiStandIn server;
    /**
     * A second server some tests start; tearDown stops it if still set, so a test that stops it
     * itself sets it back to null to avoid a second stop.
     */
    private ApiStandIn other;
    private Context context;

    @BeforeClass
    public static void startServer() {
        server = AppStartTest.startStandIn();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        // Reset before each test because one test points this property at the second server;
        // without the reset the next fetch would go to a stopped port.
        System.setProperty("thuta.config.url", "http://127.0.0.1:" + server.port() + "/remote-config");
        context = RuntimeEnvironment.getApplication();
        // The remote config values in force are those of the last fetch, as after the splash.
        Task fetch = RemoteConfig.getInstance().fetchAndActivate();
        // The fetch completes off the main thread and through the looper, so waitFor both sleeps
        // and idles until the Task reports complete.
        waitFor(fetch::isComplete);
    }

    @After
    public void tearDown() throws InterruptedException {
        com.dradelin.AppStartTest.settleReplies();
        if (other != null) other.stop();
    }

    /**
     * At most 50 rounds of 100 ms real sleep plus 500 ms of looper time each, about 5 s real and
     * 25 s of looper time; fails with a bare assertion if the condition never holds.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int k = 0; k < 50 && !done.getAsBoolean(); k++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertTrue(done.getAsBoolean());
    }

    /** A port on 127.0.0.1 that nothing listens on. */
    private static String closedRoute() throws Exception {
        // Binding port 0 lets the OS pick a free port; the socket is closed when the try block
        // ends, so the returned link names a port nothing listens on and connections to it are
        // refused.
        try (ServerSocket s = new ServerSocket(0)) {
            return "http://127.0.0.1:" + s.getLocalPort() + "/thutakhittvapi/";
        }
    }

    /** Opens the main screen and its Settings tab as a user does, through the side menu. */
    private SettingsFragment openSettings() throws InterruptedException {
        // The fragment is taken from tabFragments rather than the fragment manager, and waited on
        // until its binding is set, that is until its view exists.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.menu.findViewWithTag(MainActivity.TAB_SETTINGS).performClick();
        waitFor(() -> {
            SettingsFragment f = (SettingsFragment) main.tabFragments.get(MainActivity.TAB_SETTINGS);
            return f != null && f.binding != null;
        });
        return (SettingsFragment) main.tabFragments.get(MainActivity.TAB_SETTINGS);
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131427972)).getText().toString();
    }

    /**
     * Registers the package with Robolectric's package manager so the app's installed-player check
     * finds it.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void onlyInstalledPlayersAreOfferedAndTheChoiceIsKept() throws Exception {
        // Only VLC is installed while the stored choice names a player that is not, so opening
        // Settings must fall back: the stored value becomes 0 and the default radio is checked.
        install("org.videolan.vlc");
        new ApiServerLoad(context).savePlayer(2); // MX Player, not installed
        SettingsFragment f = openSettings();
        assertEquals(View.VISIBLE, f.binding.vlcLayout.getVisibility());
        assertEquals(View.GONE, f.binding.mxFreeLayout.getVisibility());
        assertEquals(View.GONE, f.binding.mxProLayout.getVisibility());
        assertEquals(0, f.apiServerLoad.getPlayer());
        assertTrue(f.binding.playerDefaultRadio.isChecked());

        // Clicking the VLC row stores 1 at once, read back through a fresh ApiServerLoad, and
        // moves the check from default to VLC.
        f.binding.vlcLayout.performClick();
        assertEquals(1, new ApiServerLoad(context).getPlayer());
        assertTrue(f.binding.vlcRadio.isChecked());
        assertFalse(f.binding.playerDefaultRadio.isChecked());
    }

    @Test
    public void reopenedSettingsShowTheStoredPlayerAndRoute() throws Exception {
        install("org.videolan.vlc");
        SettingsFragment f = openSettings();
        f.binding.vlcLayout.performClick();
        // Choosing route 2 shows at once in the server line's text.
        f.binding.server2Layout.performClick();
        assertTrue(f.binding.serverText.getText().toString().endsWith("Server 2"));

        // VLC is uninstalled and the server picker switches to route 3 while another tab shows.
        MainActivity main = (MainActivity) f.getActivity();
        // Leaving the tab and coming back gives a new Settings fragment, which must re-read the
        // installed players and the stored route rather than keep the old radio states.
        main.binding.menu.findViewWithTag(MainActivity.TAB_HOME).performClick();
        shadowOf(context.getPackageManager()).deletePackage("org.videolan.vlc");
        new ApiServerLoad(context).saveSelectedRoute(3);
        main.binding.menu.findViewWithTag(MainActivity.TAB_SETTINGS).performClick();
        // Idling runs the fragment swap so tabFragments holds the new Settings fragment.
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment again = (SettingsFragment) main.tabFragments.get(MainActivity.TAB_SETTINGS);
        assertTrue(again.binding.playerDefaultRadio.isChecked());
        assertFalse(again.binding.vlcRadio.isChecked());
        assertTrue(again.binding.server3Radio.isChecked());
        assertFalse(again.binding.server2Radio.isChecked());
        assertTrue(again.binding.serverText.getText().toString().endsWith("Server 3"));
    }

    @Test
    public void aChosenRouteCarriesTheRequests() throws Exception {
        // Port 0 lets it take a free port; its base URL is stored as route 2's link before
        // Settings opens.
        other = ApiStandIn.start(0);
        new ApiServerLoad(context).saveRouteLink(other.baseUrl(), 2);
        SettingsFragment f = openSettings();

        // Selecting route 2 must store both the route number and route 2's link as the active link
        // that requests use.
        f.binding.server2Layout.performClick();
        ApiServerLoad load = new ApiServerLoad(context);
        assertEquals(2, load.getSelectedRoute());
        assertEquals(other.baseUrl(), load.getLink());
        assertTrue(f.binding.server2Radio.isChecked());
        assertTrue(toastText().startsWith("Route 2"));

        // A screen opened now loads from route 2's server, and fails once that one is gone
        // although route 1's still answers.
        Intent intent = new Intent(context, MovieDetailsActivity.class).putExtra("id", "101").putExtra("name", "River Road")
                .putExtra("poster_url", "poster.png").putExtra("thumbnail_url", "poster.png");
        // The first details screen must load from the second server; its serverPanel becoming
        // visible marks a finished load.
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class, intent).setup().get();
        waitFor(() -> details.serverPanel.getVisibility() == View.VISIBLE);
        // Once the second server stops, a new details screen fails although route 1 still answers,
        // showing requests follow the chosen route; the failure surfaces as a ServerPickerDialog.
        // other is nulled so tearDown does not stop it again.
        other.stop();
        other = null;
        Robolectric.buildActivity(MovieDetailsActivity.class, intent).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ServerPickerDialog);
    }

    @Test
    public void autoRouteTakesTheFirstRouteThatAnswersOrSaysNoneDid() throws Exception {
        ApiServerLoad load = new ApiServerLoad(context);
        // Route 1 is closed while routes 2 and 3 keep the class server, so the auto choice must
        // skip 1, settle on route 2, store its link, and keep 0 as the selected route.
        load.saveRouteLink(closedRoute(), 1);
        SettingsFragment f = openSettings();

        f.binding.server0Layout.performClick();
        assertTrue(f.binding.server0Radio.isChecked());
        waitFor(() -> toastText().startsWith("Auto Route: Route 2"));
        assertEquals(server.baseUrl(), load.getLink());
        assertEquals(0, load.getSelectedRoute());

        // With all three routes closed the toast instead lists every route it tried.
        load.saveRouteLink(closedRoute(), 2);
        load.saveRouteLink(closedRoute(), 3);
        f.binding.server0Layout.performClick();
        waitFor(() -> toastText().contains("Route 1/2/3"));
    }

    @Test
    public void clearCacheEmptiesTheCacheAndShowsTheSize() throws Exception {
        // A 2 MiB file in a subdirectory checks that the size counts nested files and that
        // clearing removes directories: 2 × 1048576 bytes shows as 2.00 MB, and afterwards 0 MB.
        File nested = new File(context.getCacheDir(), "img");
        nested.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(nested, "a.bin"))) {
            out.write(new byte[2 * 1048576]);
        }
        SettingsFragment f = openSettings();
        assertTrue(f.binding.cacheText.getText().toString().endsWith("2.00 MB"));

        f.binding.thirdOptionLayout.performClick();
        assertFalse(nested.exists());
        assertTrue(f.binding.cacheText.getText().toString().endsWith(": 0 MB"));
        assertEquals("Cache Cleared Successfully", toastText());
    }

    @Test
    public void updateCheckOffersANewerVersionFromTheRemoteConfig() throws Exception {
        SettingsFragment f = openSettings();
        f.binding.secondOptionLayout.performClick();
        waitFor(() -> toastText().equals("You are using the latest version"));

        // With the class server's defaults the installed build counts as current; after raising
        // tv_app_version_code to 999 the second check must open the update dialog titled with
        // tv_app_version_name.
        server.setConfig("tv_app_version_code", "999");
        server.setConfig("tv_app_version_name", "Version 9.9.9");
        server.setConfig("tv_app_update_url", server.imageBase() + "app.apk");
        f.binding.secondOptionLayout.performClick();
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.update_title) != null;
        });
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.update_title);
        assertEquals("Version 9.9.9", title.getText().toString());
    }

    @Test
    public void routeDialogShowsLiveStatusesAndSwitchesRoute() throws Exception {
        // Route 2's link in the second server's config names a closed port and the config URL is
        // switched to that server, so the dialog's re-read makes route 2 fail while routes 1 and 3
        // answer with a time in ms; route 3's link from that config is why choosing it stores
        // other.baseUrl().
        String closed = closedRoute();
        // The dialog re-reads the route links from the remote config.
        other = ApiStandIn.start(0);
        other.setConfig("server_link_route2_v3", closed);
        System.setProperty("thuta.config.url", "http://127.0.0.1:" + other.port() + "/remote-config");
        SettingsFragment f = openSettings();

        f.binding.firstOptionLayout.performClick();
        ServerRouteDialog dialog = (ServerRouteDialog) ShadowDialog.getLatestDialog();
        TextView status1 = dialog.findViewById(R.id.route_1_text);
        TextView status2 = dialog.findViewById(R.id.route_2_text);
        TextView status3 = dialog.findViewById(R.id.route_3_text);
        String failed = context.getString(R.string.failed);
        // Status texts change as each check finishes, so all three are awaited together.
        waitFor(() -> status1.getText().toString().endsWith(" ms") && status3.getText().toString().endsWith(" ms")
                && status2.getText().toString().equals(failed));
        assertEquals(closed, new ApiServerLoad(context).getRouteLink(2));
        // Only three routes are configured, so the fourth row stays hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.route_4_container).getVisibility());

        // Clicking a row stores the route and its link and also updates the open Settings
        // fragment's radios and server text.
        dialog.findViewById(R.id.route_3_container).performClick();
        ApiServerLoad load = new ApiServerLoad(context);
        assertEquals(3, load.getSelectedRoute());
        assertEquals(other.baseUrl(), load.getLink());
        assertTrue(f.binding.server3Radio.isChecked());
        assertTrue(f.binding.serverText.getText().toString().endsWith("Server 3"));
    }

    @Test
    public void serverPickerRetryReloadsTheScreenThatFailed() throws Exception {
        // Only the active link is closed; the route links still name the class server, so the
        // picker's second option has a working server to switch to.
        new ApiServerLoad(context).saveLink(closedRoute());
        Intent intent = new Intent(context, MovieDetailsActivity.class).putExtra("id", "101").putExtra("name", "River Road")
                .putExtra("poster_url", "poster.png").putExtra("thumbnail_url", "poster.png");
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class, intent).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ServerPickerDialog);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, picker.findViewById(2131427862).getVisibility());

        picker.findViewById(2131427491).performClick(); // Server 2
        // Choosing a server dismisses the picker, stores route 2's link as active and reloads the
        // details screen that failed, whose panel then shows.
        assertFalse(picker.isShowing());
        assertEquals(server.baseUrl(), new ApiServerLoad(context).getLink());
        waitFor(() -> details.serverPanel.getVisibility() == View.VISIBLE);
    }

    @Test
    public void diagnosticShowsDeviceUserRouteAndAMeasuredResult() throws Exception {
        // A fixed android_id, a signed-in user name and route 2 are stored first so each appears
        // in the dialog.
        Settings.Secure.putString(context.getContentResolver(), "android_id", "tv-0042");
        ApiServerLoad load = new ApiServerLoad(context);
        load.saveUser("viewer");
        load.prefs.edit().putBoolean("login_status", true).commit();
        load.saveSelectedRoute(2);
        SettingsFragment f = openSettings();

        f.binding.fourthOptionLayout.performClick();
        NetworkDiagnosticDialog dialog = (NetworkDiagnosticDialog) ShadowDialog.getLatestDialog();
        assertEquals("tv-0042", dialog.tvDeviceId.getText().toString());
        assertEquals("viewer", dialog.tvUserName.getText().toString());
        assertEquals("Server 2", dialog.tvActiveRoute.getText().toString());
        // The first ping reaches the class server and ends with a time in ms; retesting after
        // storing a closed link must end in Failed and clear pingSuccess.
        waitFor(() -> dialog.tvPingSpeed.getText().toString().endsWith(" ms)"));
        assertTrue(dialog.pingSuccess);

        load.saveLink(closedRoute());
        dialog.btnRetest.performClick();
        waitFor(() -> dialog.tvPingSpeed.getText().toString().endsWith("(Failed)"));
        assertFalse(dialog.pingSuccess);

        // Sending the report closes the dialog and logs an analytics event with the event name and
        // active route; the event list is read while holding the service's monitor, as it may be
        // appended concurrently.
        dialog.btnSendReport.performClick();
        assertFalse(dialog.isShowing());
        MeasurementService analytics = FirebaseAnalytics.getInstance(context).measurementService;
        waitFor(() -> {
            synchronized (analytics) {
                return analytics.events.stream().anyMatch(e -> "network_diagnostic_test".equals(e.getString("event_name"))
                        && "Server 2".equals(e.getString("active_route")));
            }
        });
        // Crashlytics gets the device as the user id and the summary as a non-fatal.
        crashcore.CrashlyticsCore core = ((Y3.c_2) N3.g.d().c(Y3.c_2.class)).a;
        // The user id and the logged report are awaited together since both are set after the
        // click returns.
        waitFor(() -> "tv-0042".equals(core.userId) && ShadowLog.getLogsForTag("FirebaseCrashlytics").stream()
                .anyMatch(log -> log.msg.contains("NetworkDiagnosticReport: Device [tv-0042] tested Server 2 (Latency: ")));
    }
}
