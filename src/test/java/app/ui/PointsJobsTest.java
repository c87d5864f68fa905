/*
 * Drives MainActivity's Plans, Redeem and QR contacts tabs under Robolectric against one
 * ApiStandIn server started for the whole class. Before each test a fresh activity is built and a
 * new account is signed up through the login form, so points and promo codes one test adds on the
 * server never reach another. Tests open a tab by clicking its menu item, then poll with until,
 * which alternates short real sleeps, letting HTTP replies arrive on other threads, with advancing
 * the main looper so their callbacks run. After each test AppStartTest.settleReplies drains the
 * calls still in flight.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dradelin.AppStartTest;
import com.dradelin.R;
import com.dradelin.activity.MainActivity;
import com.dradelin.utility.ApiServerLoad;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.ui.multi.MultiTypeCallback;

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

import retrofit2.Response;
import standin.api.ApiStandIn;

/** Plans, Redeem and QR contacts tabs of MainActivity against the API stand-in, each test with its own account. */
@RunWith(RobolectricTestRunner.class)
public class PointsJobsTest {
    /**
     * Counts sign-ups across the class so each test's email is unique: the first test gets
     * points1, the second points2, and the server never sees the same account twice.
     */
    private static int accounts;
    private static ApiStandIn server;
    private MainActivity activity;
    private String email;
    /**
     * Reads what the app persisted (login status, expiry, status), which is how tests see results
     * that are not on screen.
     */
    private ApiServerLoad stored;

    /** One stand-in for the class: the settings must be in place before the application starts. */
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
        // Runs after every test so a reply still in flight is handled while this test's
        // application exists.
        com.dradelin.AppStartTest.settleReplies();
    }

    /** Each test signs up its own account (0 points, inactive) through the account tab's form. */
    @Before
    public void signUp() throws Exception {
        // setup() takes the activity through create, start and resume, so its views and fragment
        // manager exist before any tab is clicked.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        stored = new ApiServerLoad(activity);
        email = "points" + (++accounts) + "@example.com";
        LoginFragment login = open(R.id.my_account, LoginFragment.class);
        login.signupTab.requestFocus();
        // Sends the key a TV remote would press on the focused sign-up tab before the fields are
        // filled.
        login.signupTab.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        login.emailField.setText(email);
        login.nameField.setText("pw");
        login.passwordField.setText("Pat");
        // Clicking the form container submits it; sign-up completes asynchronously, so the stored
        // login status is polled rather than checked at once.
        login.formContainer.performClick();
        until(stored::getLoginStatus, "signed up");
    }

    /**
     * tabOrId is either a view id (Integer), looked up in the whole activity, or a tag looked up
     * in the side menu. After the click the looper is idled so the fragment transaction commits;
     * the fragment now in main_frame is then cast to type, which throws ClassCastException if a
     * different fragment shows.
     */
    private <T extends Fragment> T open(Object tabOrId, Class<T> type) {
        View item = tabOrId instanceof Integer ? activity.findViewById((Integer) tabOrId) : activity.binding.menu.findViewWithTag(tabOrId);
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return type.cast(activity.getSupportFragmentManager().findFragmentById(R.id.main_frame));
    }

    /**
     * Polls at most 60 rounds; each sleeps 50 ms of real time so network threads progress, then
     * advances the main looper 200 ms to run posted replies and delays, giving about 3 s real and
     * 12 s of looper time. The condition is checked once more after the loop and the assertion
     * message names what was awaited.
     */
    private static void until(BooleanSupplier condition, String what) throws Exception {
        for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /**
     * Throws ClassCastException if id is not a TextView, and NullPointerException if the dialog
     * lacks that view.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * row is a child index of the RecyclerView, so only rows already laid out can be clicked; that
     * is why the tests wait for getChildCount() > 0 first.
     */
    private static void clickPlan(PlansFragment plans, int row) {
        plans.rvPlans.getChildAt(row).findViewById(R.id.card_plan).performClick();
    }

    @Test
    public void plansListWithPointsAndRefuseWhatTheyCannotBuy() throws Exception {
        PlansFragment plans = open(MainActivity.TAB_PLANS, PlansFragment.class);
        // Both the adapter count and a bound child are needed: the count can reach 3 before layout
        // creates the rows clickPlan clicks.
        until(() -> plans.rvPlans.getAdapter() != null && plans.rvPlans.getAdapter().getItemCount() == 3 && plans.rvPlans.getChildCount() > 0, "three plans listed");
        assertEquals("0 Pts", plans.tvUserPoints.getText().toString());
        assertEquals("Pat", plans.tvUsername.getText().toString());

        // A new account has 0 points, so the first plan is refused; "need 100 more" means it costs
        // 100 points (100 minus 0).
        clickPlan(plans, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Not Enough Points", text(dialog, R.id.tv_dialog_title));
        assertTrue(text(dialog, R.id.tv_dialog_message).endsWith("need 100 more."));
    }

    @Test
    public void exchangeIsHonouredOnceTheAccountHasPoints() throws Exception {
        // Points are added on the server before the tab opens, so its first load already reports
        // 150.
        server.addPoints(email, 150);
        PlansFragment plans = open(MainActivity.TAB_PLANS, PlansFragment.class);
        // userPoints is awaited alongside the list because the points and the plans may be shown
        // from separate replies.
        until(() -> plans.rvPlans.getAdapter() != null && plans.rvPlans.getAdapter().getItemCount() == 3 && plans.rvPlans.getChildCount() > 0 && plans.userPoints == 150, "plans and 150 points");
        String expireBefore = stored.getExpire();

        clickPlan(plans, 0);
        // Confirming starts the exchange and the fragment reloads points afterwards: 150 minus the
        // first plan's 100 gives the awaited 50.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exchange_confirm).performClick();
        until(() -> plans.userPoints == 50, "points reloaded after the exchange");
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("Success", text(result, R.id.tv_dialog_title));
        // The exchange must move the stored expiry and set the status to active; parseExpiryDays
        // reading back 7 means the first plan adds a week to an account that had none.
        assertNotEquals(expireBefore, stored.getExpire());
        assertEquals(7, LoginFragment.parseExpiryDays(null, stored.getExpire()));
        assertEquals("active", stored.prefs.getString("status", "inactive"));
    }

    @Test
    public void pointsReplyIsReadWrappedOrBare() throws Exception {
        PlansFragment plans = open(MainActivity.TAB_PLANS, PlansFragment.class);
        until(() -> plans.rvPlans.getAdapter() != null && plans.rvPlans.getAdapter().getItemCount() == 3 && plans.rvPlans.getChildCount() > 0, "plans listed");
        // Each body carries a single plan, so after every reply the adapter must hold exactly 1
        // item instead of the 3 loaded earlier, proving the list was rebuilt from this reply.
        String plan = "\"plans\":[{\"plan_id\":\"9\",\"name\":\"Day\",\"day\":\"1\",\"exchange_point\":5}]";
        // Three shapes of one reply: an object under THUTA_TV with both user_point and point
        // (user_point, 12, must win over point, 99), a one-element array under THUTA_TV with only
        // point, and a bare object with a numeric user_point. The second column is the text
        // tvUserPoints must then show.
        String[][] replies = {
                {"{\"THUTA_TV\":{\"user_point\":\"12\",\"point\":\"99\"," + plan + "}}", "12 Pts"},
                {"{\"THUTA_TV\":[{\"point\":\"34\"," + plan + "}]}", "34 Pts"},
                {"{\"user_point\":56," + plan + "}", "56 Pts"},
        };
        for (String[] reply : replies) {
            JsonObject body = JsonParser.parseString(reply[0]).getAsJsonObject();
            // The callback is called directly with a success Response and no Call, so this part
            // never touches the server.
            new MultiTypeCallback(plans, 18).onResponse(null, Response.success(body));
            shadowOf(Looper.getMainLooper()).idle();
            // The raw reply is the assertion message, so a failure names the shape that was
            // misread.
            assertEquals(reply[0], reply[1], plans.tvUserPoints.getText().toString());
            assertEquals(reply[0], 1, plans.rvPlans.getAdapter().getItemCount());
        }
    }

    @Test
    public void redeemRefusesEmptyAndUnknownCodesAndAcceptsAnAddedOne() throws Exception {
        // 42 points let the success message be checked for a points total the redeem leaves
        // unchanged.
        server.addPoints(email, 42);
        RedeemFragment redeem = open(MainActivity.TAB_REDEEM, RedeemFragment.class);
        until(() -> redeem.tvUserPoints.getText().toString().equals("42 Pts"), "points shown");

        // Whitespace alone counts as empty: a dialog shows at once and no request starts, so the
        // progress view stays GONE.
        redeem.etPromoCode.setText("  ");
        redeem.btnRedeem.performClick();
        Dialog empty = ShadowDialog.getLatestDialog();
        assertTrue(empty.isShowing());
        assertEquals(View.GONE, redeem.progressLoading.getVisibility());
        empty.dismiss();

        redeem.etPromoCode.setText("NOPE");
        redeem.btnRedeem.performClick();
        // Waits for the button to be re-enabled and for a dialog other than the empty-code one,
        // which stays the latest until the refusal arrives.
        until(() -> redeem.btnRedeem.isEnabled() && ShadowDialog.getLatestDialog() != empty, "refusal");
        assertEquals("Invalid promo code", text(ShadowDialog.getLatestDialog(), R.id.tv_dialog_message));
        // A refused code stays in the field and the account stays inactive.
        assertEquals("NOPE", redeem.etPromoCode.getText().toString());
        assertEquals("inactive", stored.prefs.getString("status", "inactive"));

        // The code is registered on the server only now, so the same flow that refused NOPE must
        // accept GIFT30 and grant 30 days.
        server.addPromoCode("GIFT30", 30);
        redeem.etPromoCode.setText("GIFT30");
        redeem.btnRedeem.performClick();
        until(() -> "active".equals(stored.prefs.getString("status", "inactive")), "code redeemed");
        String message = text(ShadowDialog.getLatestDialog(), R.id.tv_dialog_message);
        assertTrue(message, message.startsWith("Promo code redeemed: +30 days") && message.contains(stored.getExpire())
                && message.contains("42 Points"));
        // On success the field is cleared, 30 days are left, and the current-expiry line repeats
        // the stored expiry.
        assertEquals("", redeem.etPromoCode.getText().toString());
        assertEquals(30, LoginFragment.parseExpiryDays(null, stored.getExpire()));
        assertEquals("Expire: " + stored.getExpire(), redeem.tvCurrentExpire.getText().toString());
    }

    @Test
    public void qrTabShowsCodesForTheStoredContacts() throws Exception {
        // MainActivity's config request stores the contact values on start.
        until(() -> !stored.prefs.getString("telegram_qr", "").isEmpty(), "contacts stored");
        QrCodeFragment qr = open(MainActivity.TAB_QR_CONTACTS, QrCodeFragment.class);
        View view = qr.getView();
        // Container and image id pairs for the contacts that must each be visible with a QR
        // drawable set, while the Instagram container is expected hidden.
        int[][] shown = {{R.id.container_messenger, R.id.img_qr_messenger}, {R.id.container_telegram, R.id.img_qr_telegram},
                {R.id.container_viber, R.id.img_qr_viber}};
        for (int[] pair : shown) {
            assertEquals(View.VISIBLE, view.findViewById(pair[0]).getVisibility());
            assertNotNull(((ImageView) view.findViewById(pair[1])).getDrawable());
        }
        assertEquals(View.GONE, view.findViewById(R.id.container_instagram).getVisibility());
    }
}
