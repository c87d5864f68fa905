package com.dradelin.activity;

import static com.dradelin.AppStartTest.startStandIn;
import static com.dradelin.AppStartTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import app.diagnostic.InfoDialog;
import app.diagnostic.PremiumExpiryDialog;
import app.remoteconfig.RemoteConfig;
import app.ui.HighlightsFragment;
import app.ui.HomeFragment;
import app.ui.LoginFragment;
import app.ui.SettingsFragment;
import com.dradelin.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.api.ApiStandIn;

/** The main screen: tabs from the side menu, the account header and the config refresh. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    // One stand-in for the class: the app (created before each test) reads its routes at start.
    private static ApiStandIn server;

    @BeforeClass
    public static void setUp() {
        server = startStandIn();
    }

    @AfterClass
    public static void tearDown() {
        server.stop();
    }

    @After
    public void letRepliesLand() throws InterruptedException {
        com.dradelin.AppStartTest.settleReplies();
    }

    private static View menuItem(MainActivity main, String tag) {
        // Items are found by the same tag strings MainActivity uses as tab keys.
        return ((ViewGroup) main.binding.menu).findViewWithTag(tag);
    }

    private static String header(MainActivity main) {
        return main.binding.mainLayout.myAccountName.getText().toString();
    }

    private static long shown(Class<? extends Dialog> type) {
        // Counts every shown dialog of the type, including ones since dismissed, so within a test
        // the count only grows.
        return ShadowDialog.getShownDialogs().stream().filter(type::isInstance).count();
    }

    @Test
    public void guestTabsSwitchAndConfigRefresh() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_frame) instanceof HomeFragment);
        assertEquals("Guest User", header(main));

        // The config reply: counts flag the tabs for reloading, links and QR values are stored,
        // the menu items follow show_live_matches / show_highlights, a guest's status is written.
        assertTrue(waitFor(() -> main.apiServer.prefs.contains("web_url")));
        String host = "http://127.0.0.1:" + server.port();
        assertEquals(host + "/", main.apiServer.prefs.getString("web_url", null));
        assertEquals(host + "/images/qr.png", main.apiServer.prefs.getString("telegram_qr", null));
        assertEquals(host + "/images/qr.png", main.apiServer.prefs.getString("messenger_qr", null));
        assertEquals("inactive", main.apiServer.prefs.getString("status", null));
        assertEquals(View.VISIBLE, main.binding.mainLayout.liveMatches.getVisibility());
        assertEquals(View.VISIBLE, main.binding.mainLayout.highlights.getVisibility());
        // Every focus and pending position must be positive once the config reply has been
        // handled.
        assertTrue(main.focusColumn > 0 && main.focusRow > 0 && main.pendingRow > 0 && main.pendingColumn > 0);
        assertTrue(main.apiServer.prefs.getBoolean("series", false));
        assertTrue(main.apiServer.prefs.getBoolean("category", false));
        assertEquals("Guest User", header(main));
        // A refresh hides the menu items the reply switches off, and the next one shows them again.
        server.setConfig("show_live_matches", "0");
        server.setConfig("show_highlights", "0");
        // submitDeviceInfo sends the config request again, so the changed switches take effect
        // without a new activity.
        main.submitDeviceInfo();
        // Both items are set by the same reply, so the second is checked without waiting.
        assertTrue(waitFor(() -> main.binding.mainLayout.liveMatches.getVisibility() == View.GONE));
        assertEquals(View.GONE, main.binding.mainLayout.highlights.getVisibility());
        server.setConfig("show_live_matches", "1");
        server.setConfig("show_highlights", "1");
        main.submitDeviceInfo();
        assertTrue(waitFor(() -> main.binding.mainLayout.liveMatches.getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, main.binding.mainLayout.highlights.getVisibility());

        menuItem(main, MainActivity.TAB_HIGHLIGHTS).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // currentTab holds the tag of the tab last picked.
        assertEquals(MainActivity.TAB_HIGHLIGHTS, main.currentTab);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_frame) instanceof HighlightsFragment);
        menuItem(main, MainActivity.TAB_SETTINGS).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_frame) instanceof SettingsFragment);

        // Home opened again observes the config in place of the Home that was left, not beside it.
        menuItem(main, MainActivity.TAB_HOME).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The count is taken with Home showing; then Settings and Home are clicked with no idle
        // between. Equal counts mean the returning Home's observer replaced the old one.
        int observers = configObservers();
        menuItem(main, MainActivity.TAB_SETTINGS).performClick();
        menuItem(main, MainActivity.TAB_HOME).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(observers, configObservers());
    }

    private static int configObservers() throws Exception {
        // Reads LiveData's private mObservers map by reflection, since LiveData's public methods
        // only tell whether observers exist, not how many.
        java.lang.reflect.Field observers = androidx.lifecycle.LiveData.class.getDeclaredField("mObservers");
        observers.setAccessible(true);
        // The size counts every observer registered on RemoteConfig's live data, active or not.
        return ((androidx.arch.core.internal.SafeIterableMap<?, ?>) observers.get(RemoteConfig.getInstance().getLiveData())).size();
    }

    @Test
    public void openAccountLoginThenRefreshShowsUser() throws Exception {
        // activate sets up an account with 3 days left, which brings the expiry reminder; the gift
        // switch adds an InfoDialog.
        server.activate("viewer@example.com", 3);
        server.setConfig("gift_reward_switch", "true");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // A positive focusColumn shows the first config reply has been handled before the new
        // intent arrives.
        assertTrue(waitFor(() -> main.focusColumn > 0));

        // open_account (SINGLE_TOP start) opens the account tab; a login there fills the header.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra(MainActivity.EXTRA_OPEN_ACCOUNT, true));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(MainActivity.TAB_ACCOUNT, main.currentTab);
        LoginFragment login = (LoginFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_frame);
        login.emailField.setText("viewer@example.com");
        login.nameField.setText("viewer123");
        // Clicking formContainer submits the two fields.
        login.formContainer.performClick();
        // getLoginStatus turns true once the login has been stored.
        assertTrue(waitFor(() -> main.apiServer.getLoginStatus()));
        assertEquals("Viewer", header(main));
        // The login's config request brings the status, the expiry reminder (3 days left) and the gift.
        assertTrue(waitFor(() -> shown(InfoDialog.class) == 1 && shown(PremiumExpiryDialog.class) == 1));
        assertEquals("active", main.apiServer.prefs.getString("status", null));

        // A new screen of the logged-in user: the refresh keeps the user and shows them again.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The header shows the stored user at once, before any reply.
        assertEquals("Viewer", header(again));
        // (Home's own gift popup is an InfoDialog too.)
        assertTrue(waitFor(() -> shown(InfoDialog.class) >= 2 && shown(PremiumExpiryDialog.class) == 2));
        assertEquals("active", again.apiServer.prefs.getString("status", null));
        assertEquals("Viewer", header(again));
    }

    @Test
    public void updateOfferDownloadsAndAsksToInstall() throws Exception {
        com.dradelin.AppStartTest.clearFileProviderCache();
        server.setConfig("tv_app_version_code", "73");
        server.setConfig("tv_app_update_url", "http://127.0.0.1:" + server.port() + "/apk/thuta-tv.apk");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The offer dialog is told apart from other dialogs by its dialog_update view.
            assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_update) != null));
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_update).performClick();
            assertTrue(waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnNoticeOk) != null));
            // The download is saved under the files dir as myappdata/update_73.apk, named after
            // the offered version code.
            assertTrue(new File(main.getFilesDir(), "myappdata/update_73.apk").isFile());
            ShadowDialog.getLatestDialog().findViewById(R.id.btnNoticeOk).performClick();
            Intent install = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            // The install intent is ACTION_VIEW with the Android package-archive MIME type.
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            server.setConfig("tv_app_version_code", "0");
        }
    }
}
