/*
 * Drives LoginFragment end to end. Each test builds MainActivity, opens the account tab through
 * its menu item and talks to an ApiStandIn server seeded once for the class with an extra unnamed
 * account. Replies arrive on background threads, so until() alternates real sleeps with advancing
 * the main looper's clock until a view condition holds. After waits for late replies before the
 * next test starts. The tests read the fragment's fields directly, so its form fields, mode and
 * flags must stay reachable from this package.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dradelin.AppStartTest;
import com.dradelin.R;
import com.dradelin.activity.MainActivity;
import com.dradelin.utility.ApiServerLoad;

import app.diagnostic.PremiumExpiryDialog;
import app.diagnostic.QrCodeDialog;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.api.ApiStandIn;

/** The account tab's jobs (LoginFragment) against the API stand-in, opened from MainActivity's menu. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * Static so the one server and its seeded accounts serve every test in the class.
     */
    private static ApiStandIn server;
    private MainActivity activity;
    private LoginFragment login;

    /** One stand-in for the class: the settings must be in place before the application starts. */
    @BeforeClass
    public static void startServer() throws Exception {
        // One more account, whose name is empty.
        server = AppStartTest.startOnSeed(seed -> seed.getAsJsonArray("accounts").add(
                com.google.gson.JsonParser.parseString("{\"email\":\"noname@example.com\",\"password\":\"pw\",\"name\":\"\"}")));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void letRepliesLand() throws InterruptedException {
        com.dradelin.AppStartTest.settleReplies();
    }

    @Before
    public void start() {
        // setup takes the activity through create, start and resume, so the menu can be clicked at
        // once.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        login = openAccountTab();
    }

    private LoginFragment openAccountTab() {
        // The click swaps the fragment in; idling the looper runs the pending work before the
        // fragment is looked up in main_frame.
        activity.findViewById(R.id.my_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (LoginFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    private static void until(BooleanSupplier condition, String what) throws Exception {
        // Up to 60 rounds, each sleeping 50 ms of real time for network threads and advancing the
        // looper 200 ms of simulated time for posted delays, about 3 s real and 12 s simulated in
        // all; the final assert names what was awaited.
        for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** Focuses a tab and sends it a key, as the remote does; the fragment's key listener picks the mode. */
    private void choose(TextView tab) {
        tab.requestFocus();
        tab.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
    }

    /** Fills the form (in both modes nameField holds the password, passwordField the sign-up name) and submits. */
    private void submit(String email, String password, String name) {
        login.emailField.setText(email);
        login.nameField.setText(password);
        login.passwordField.setText(name);
        // Clicking the container is what submits; validation toasts appear at once, before any
        // request goes out.
        login.formContainer.performClick();
    }

    private String toastText() {
        // Toasts use a custom view, so the text is read from its toast_message view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message)).getText().toString();
    }

    private boolean cardShown() {
        // The card counts as shown only when the form is also gone, so a half-switched state does
        // not pass.
        return login.loggedInLayout.getVisibility() == View.VISIBLE && login.loginFormLayout.getVisibility() == View.GONE;
    }

    @Test
    public void formRejectsMalformedEmailAndEmptyFields() {
        // Each submit trips the first check that fails: a malformed email, then an empty password,
        // then, in sign-up mode only, an empty name.
        submit("not-an-email", "pw", "");
        assertEquals("Please enter valid email", toastText());
        submit("a@b.com", "", "");
        assertEquals("Please enter password", toastText());
        choose(login.signupTab);
        // Choosing the sign-up tab sets mode to 2, which makes the name required.
        assertEquals("2", login.mode);
        submit("a@b.com", "pw", "");
        assertEquals("Please enter name", toastText());
        // Nothing was sent: the overlay that submitCredentials shows never appeared.
        assertEquals(View.GONE, login.loadingOverlay.getVisibility());
        assertEquals(View.VISIBLE, login.loginFormLayout.getVisibility());
    }

    @Test
    public void signUpShowsAndStoresTheAccount() throws Exception {
        choose(login.signupTab);
        submit("alice@example.com", "secret", "Alice");
        until(this::cardShown, "account card after sign-up");
        assertEquals("Alice", login.binding.actionCard.nameText.getText().toString());
        assertEquals("alice@example.com", login.binding.actionCard.emailText.getText().toString());
        ApiServerLoad stored = new ApiServerLoad(activity);
        assertTrue(stored.getLoginStatus());
        assertEquals("Alice", stored.getUser());
        // An id of 0 is the guest value that logout restores, so a different id shows that the
        // server-issued account was stored.
        assertNotEquals("0", stored.getId());
    }

    @Test
    public void logInThenLogOutBackToGuest() throws Exception {
        // A wrong password must clear the overlay and toast the server's message, without showing
        // the card.
        submit("viewer@example.com", "wrong", "");
        until(() -> login.loadingOverlay.getVisibility() == View.GONE, "reply to a wrong password");
        assertEquals("Invalid email or password", toastText());
        assertFalse(cardShown());

        submit("viewer@example.com", "viewer123", "");
        until(this::cardShown, "account card after login");
        assertEquals("Viewer", login.binding.actionCard.nameText.getText().toString());
        ApiServerLoad stored = new ApiServerLoad(activity);
        assertTrue(stored.getLoginStatus());

        // The first action row opens a confirm dialog, and its submit button performs the logout.
        login.binding.actionCard.firstActionRow.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit).performClick();
        until(() -> login.loginFormLayout.getVisibility() == View.VISIBLE, "form after logout");
        assertEquals(View.GONE, login.loggedInLayout.getVisibility());
        // Logout resets the stored status, sets the id back to 0 and empties the user.
        assertFalse(stored.getLoginStatus());
        assertEquals("0", stored.getId());
        assertEquals("", stored.getUser());
    }

    @Test
    public void thirdDeviceIsRefused() throws Exception {
        // Signed up on one TV, logged in on a second: the stand-in admits two devices.
        String[] devices = {"tv-1", "tv-2", "tv-3"};
        for (int i = 0; i < devices.length; i++) {
            // Each pass sets a different Android ID, so the server sees a new device.
            Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, devices[i]);
            // The first device signs up, and the later ones log in to the same account.
            choose(i == 0 ? login.signupTab : login.loginTab);
            // Hides the card left from the previous pass, so the check after this reply reflects
            // only this device's result.
            login.loggedInLayout.setVisibility(View.GONE);
            submit("eve@example.com", "pw", "Eve");
            until(() -> login.loadingOverlay.getVisibility() == View.GONE, "reply for " + devices[i]);
            // Devices at index 0 and 1 must end up logged in and the third must not; the device
            // name labels a failure.
            assertEquals(devices[i], i < 2, login.loggedInLayout.getVisibility() == View.VISIBLE);
        }
        // The refusal must leave a showing QrCodeDialog as the latest dialog.
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(refused instanceof QrCodeDialog);
        assertTrue(refused.isShowing());
    }

    @Test
    public void pairingCodeLogsInOnceTheServerConfirmsIt() throws Exception {
        // The fragment asks for a pairing code when it opens; the failure message adds the stored
        // link and the server address, to tell a wrong address from a slow reply.
        until(() -> login.codeText.getText().toString().matches("Code: \\d+"), "pairing code shown " + login.codeText.getText() + " " + login.apiServer.getLink() + " " + server.baseUrl());
        String code = login.pendingCode;
        assertEquals("Code: " + code, login.codeText.getText().toString());
        // Polling goes on while the code is pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertFalse(cardShown());

        // The confirmation made on the server side is what the fragment's polling picks up.
        assertTrue(server.confirmPairing(code, "viewer@example.com"));
        until(() -> new ApiServerLoad(activity).getLoginStatus(), "login through the code");
        assertEquals("Viewer", new ApiServerLoad(activity).getUser());
        // The stand-in has marked the code used.
        assertFalse(server.confirmPairing(code, "viewer@example.com"));
    }

    @Test
    public void pairingCodeLogsInAnAccountWithAnEmptyName() throws Exception {
        until(() -> login.codeText.getText().toString().matches("Code: \\d+"), "pairing code shown");
        assertTrue(server.confirmPairing(login.pendingCode, "noname@example.com"));
        until(() -> new ApiServerLoad(activity).getLoginStatus(), "login through the code");
        assertTrue(cardShown());
        // With an empty account name the card still shows, carrying the email.
        assertEquals("noname@example.com", login.binding.actionCard.emailText.getText().toString());

        // The next start shows the stored card of the account with no name.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        login = openAccountTab();
        assertTrue(cardShown());
    }

    @Test
    public void storedCardRefreshesAndRemindsOfExpiry() throws Exception {
        submit("viewer@example.com", "viewer123", "");
        until(this::cardShown, "account card after login");

        // The next start of the program shows the stored account; its config reply (no days left) comes first.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until focusColumn is above 0, used here as the sign that the startup config reply
        // was handled, before opening the tab.
        until(() -> activity.focusColumn > 0, "config reply");
        login = openAccountTab();
        assertTrue(cardShown());
        assertEquals("Viewer", login.binding.actionCard.nameText.getText().toString());
        assertEquals("viewer@example.com", login.binding.actionCard.emailText.getText().toString());

        String before = login.binding.actionCard.expireText.getText().toString();
        // Gives the account three days on the server, so the refresh brings back a new expiry.
        server.activate("viewer@example.com", 3);
        login.binding.actionCard.secondActionRow.performClick();
        // refreshPending is still false right after the click and turns true only once the refresh
        // reply, success or failure, has been handled.
        assertFalse(login.refreshPending);
        until(() -> login.refreshPending, "refresh reply");
        String expire = new ApiServerLoad(activity).getExpire();
        assertNotEquals(before, expire);
        assertEquals(expire, login.binding.actionCard.expireText.getText().toString());
        // The newly stored expiry parses to the three days just activated.
        assertEquals(3, LoginFragment.parseExpiryDays(login, expire));
        // One reminder for the reply.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PremiumExpiryDialog).count());
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertTrue(reminder instanceof PremiumExpiryDialog);
        assertTrue(reminder.isShowing());
        assertTrue(((TextView) reminder.findViewById(R.id.tv_days_left)).getText().toString().contains("3"));

        // A refresh that can't reach the server says it updated nothing.
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            // Binding port 0 reserves a free port, and closing the socket leaves that port with
            // nothing listening behind the saved link.
            login.apiServer.saveLink("http://127.0.0.1:" + closed.getLocalPort() + "/thutakhittvapi/");
        }
        login.binding.actionCard.secondActionRow.performClick();
        until(() -> login.refreshPending, "failed refresh");
        assertEquals("Account data could not be updated", toastText());
        // Puts the server's address back in the stored link.
        login.apiServer.saveLink(server.baseUrl());
    }
}
