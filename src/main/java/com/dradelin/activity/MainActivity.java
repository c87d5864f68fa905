/*
 * onCreate builds the screen in a fixed order: the view tree (ActivityMainBinding), the menu items
 * and their listeners, the account header, the first tab, then the update check. The update path
 * (checkForUpdate, onUpdateChecked, offerUpdate, showUpdateDialog) ends in submitDeviceInfo, which
 * also sends the send_text request whose reply drives showTicker and scrollTicker. apiServer holds
 * the stored account and settings they all read. statusPending links the guest header to the next
 * account header. menuViews and menuColors are parallel lists that refreshMenuColors walks after
 * every tab or account change.
 */
package com.dradelin.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.binding.MainLayoutBinding;
import app.details.ActionClickListener;
import app.details.ActivityClickListener;
import app.details.ActivityDismissListener;
import app.details.ConfigResponseCallback;
import app.details.FocusColorListener;
import app.details.RemoteConfigCallback;
import app.details.UpdateClickListener;
import app.diagnostic.InfoDialog;
import app.diagnostic.PremiumExpiryDialog;
import app.net.ApiClientFactory;
import app.net.ApiService;
import app.remoteconfig.RemoteConfig;
import app.tasks.DispatchRunnable;
import app.update.UpdateKeys;
import app.ui.CategoryFragment;
import app.ui.ChannelBrowseFragment;
import app.ui.DialogKeyListener;
import app.ui.FavoriteMoviesFragment;
import app.ui.HighlightsFragment;
import app.ui.HomeFragment;
import app.ui.SearchFragment;
import app.ui.LiveMatchesFragment;
import app.ui.LoginFragment;
import app.ui.MovieFragment;
import app.ui.PlansFragment;
import app.ui.QrCodeFragment;
import app.ui.RecentFragment;
import app.ui.RedeemFragment;
import app.ui.SettingsFragment;

import com.bumptech.glide.d_2;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dradelin.R;
import com.dradelin.response.Api;
import com.dradelin.response.SendTextRp;
import com.dradelin.utility.ApiServerLoad;
import com.dradelin.view.TickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The main screen: a side menu on the left and the fragment of the selected tab beside it. Each tab
 * keeps one fragment instance, so a tab shown again reuses what it loaded unless the config refresh
 * (ConfigResponseCallback) has flagged it for reloading. On start it runs the update check; when no
 * update dialog is shown, or once it is closed, it sends the device's config request, whose reply
 * fills the account header, the menu and the refresh flags.
 */
public class MainActivity extends FragmentActivity {

    public static int DEFAULT_STATE = 0;

    /**
     * Boolean intent extra read by onCreate and onNewIntent; true opens the account tab instead of
     * Home.
     */
    public static final String EXTRA_OPEN_ACCOUNT = "open_account";

    // Tab tags, also compared with currentTab by FocusColorListener. The Plans item is always
    // gold ("buy_vip") and the account item tints the account header ("my_account").
    public static final String TAB_SEARCH = "search";
    public static final String TAB_HOME = "home";
    public static final String TAB_CATEGORIES = "categories";
    public static final String TAB_LIVE_TV = "live_tv";
    public static final String TAB_LIVE_MATCHES = "live_matches";
    public static final String TAB_HIGHLIGHTS = "highlights";
    public static final String TAB_SERIES = "series";
    public static final String TAB_FAVORITES = "favorites";
    public static final String TAB_RECENT = "recent";
    public static final String TAB_PLANS = "buy_vip";
    public static final String TAB_REDEEM = "redeem";
    public static final String TAB_QR_CONTACTS = "qr_contacts";
    public static final String TAB_ACCOUNT = "my_account";
    public static final String TAB_SETTINGS = "settings";

    /** Menu items above the layout's Live Matches item, as tag and label. */
    public static final String[][] MENU_TOP = {
            {TAB_SEARCH, "Search"},
            {TAB_HOME, "Home"},
            {TAB_CATEGORIES, "Categories"},
            {TAB_LIVE_TV, "Live TV"},
    };

    /** Menu items below the layout's Highlights item. */
    public static final String[][] MENU_BOTTOM = {
            {TAB_SERIES, "Updated Series"},
            {TAB_FAVORITES, "Favorites"},
            {TAB_RECENT, "Recent"},
            {TAB_PLANS, "Buy VIP"},
            {TAB_REDEEM, "Redeem Code"},
            {TAB_QR_CONTACTS, "Contact Us"},
            {TAB_SETTINGS, "Settings"},
    };

    /**
     * Stored account and settings (prefs to read, editor to write); created first in onCreate,
     * before anything reads it.
     */
    public ApiServerLoad apiServer;
    public ActivityMainBinding binding;
    /**
     * Null until the first switchTab, so that first call never takes the early return.
     */
    public String currentTab;

    // The last series, movie, live and genre+country counts of the config reply;
    // ConfigResponseCallback flags the matching tabs for reloading when one changes.
    public int focusColumn;
    public int focusRow;
    public int pendingRow;
    public int pendingColumn;

    /** The expiry reminder is shown at most once per screen. */
    public boolean expiryReminderShown;

    /** The stored status is a guest's: the next account shown brings its own with the config request. */
    public boolean statusPending;

    /** The Home tab's Remote Config dialogs (ConfigObserver kind 5) shown on this screen, each once. */
    public final Set<String> configDialogsShown = new HashSet<>();

    /**
     * One fragment per tag, created on first use by switchTab; the Settings entry is replaced on
     * every switch to it.
     */
    public final HashMap<String, Fragment> tabFragments = new HashMap<>();
    /**
     * Parallel to menuColors: entry i of one belongs to entry i of the other, so both are always
     * added to together.
     */
    public final List<View> menuViews = new ArrayList<>();
    public final List<FocusColorListener> menuColors = new ArrayList<>();

    /**
     * The screen's views: the side menu (layout main_layout, bound as MainLayoutBinding) in a
     * scroll view, the container the tab fragments go into and, below it, the send_text ticker
     * (hidden until a notice arrives).
     */
    public static final class ActivityMainBinding {
        public final LinearLayout root;
        public final View menu;
        public final MainLayoutBinding mainLayout;
        public final FrameLayout container;
        public final TickerView ticker;
        public final TextView tickerText;

        public ActivityMainBinding(LinearLayout root, View menu, MainLayoutBinding mainLayout, FrameLayout container, TickerView ticker, TextView tickerText) {
            this.root = root;
            this.menu = menu;
            this.mainLayout = mainLayout;
            this.container = container;
            this.ticker = ticker;
            this.tickerText = tickerText;
        }

        /**
         * Builds the view tree in code: a horizontal root with the menu's scroll view on the left
         * and a vertical column on the right, holding the tab container above the ticker.
         */
        public static ActivityMainBinding inflate(LayoutInflater inflater) {
            Context context = inflater.getContext();
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.HORIZONTAL);
            root.setBackgroundColor(context.getResources().getColor(R.color.background));
            ScrollView menuScroll = new ScrollView(context);
            menuScroll.setFillViewport(true);
            View menu = inflater.inflate(R.layout.main_layout, menuScroll, false);
            menuScroll.addView(menu);
            // The menu column is only as wide as its items and as tall as the screen.
            root.addView(menuScroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            FrameLayout container = new FrameLayout(context);
            // switchTab replaces fragments in this container by the id main_frame.
            container.setId(R.id.main_frame);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            // Height 0 with weight 1 gives the container all the height the ticker leaves.
            content.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            TickerView ticker = new TickerView(context);
            ticker.setVisibility(View.GONE);
            ticker.setHorizontalScrollBarEnabled(false);
            // A screen width of blank before and after the text, so it comes in on the right and
            // leaves on the left; then the end mark (the ticker's contentView) comes into sight and
            // DispatchRunnable kind 10 starts over.
            TextView tickerText = new TextView(context);
            // gap is the screen width in pixels, e.g. 1920 px of blank on each side of the text on
            // a 1920 px wide screen.
            int gap = context.getResources().getDisplayMetrics().widthPixels;
            tickerText.setSingleLine(true);
            tickerText.setTextSize(16);
            tickerText.setPadding(gap, 0, gap, 0);
            LinearLayout strip = new LinearLayout(context);
            strip.addView(tickerText);
            ticker.contentView = new View(context);
            strip.addView(ticker.contentView, new LinearLayout.LayoutParams(1, 1));
            ticker.addView(strip);
            content.addView(ticker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Width 0 with weight 1 gives the column all the width beside the menu.
            root.addView(content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            return new ActivityMainBinding(root, menu, MainLayoutBinding.bind(menu), container, ticker, tickerText);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiServer = new ApiServerLoad(this);
        // The binding must exist before setContentView and before buildMenu reads its views.
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // The same stored factor as the item screens, on both axes.
        binding.root.setScaleX(apiServer.getScreen());
        binding.root.setScaleY(apiServer.getScreen());

        // The menu is built before the account state, because the header methods call
        // refreshMenuColors, which needs the filled lists.
        buildMenu();
        if (apiServer.getLoginStatus()) {
            // The header starts with 0 remaining days, so no expiry reminder opens here. A guest
            // instead goes through showGuestState, which sets statusPending.
            showAccountInfo(apiServer.getUser(), 0, apiServer.getExpire());
        } else {
            showGuestState();
        }
        // The first tab is chosen before the update check, so content shows while the check runs.
        switchTab(getIntent().getBooleanExtra(EXTRA_OPEN_ACCOUNT, false) ? TAB_ACCOUNT : TAB_HOME);
        // Runs last; its completion sends the config request or opens the update dialog.
        checkForUpdate();
    }

    /** Started again with open_account (SINGLE_TOP), e.g. from the "log in first" dialog. */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Without the extra, a new intent only replaces the stored one.
        if (intent.getBooleanExtra(EXTRA_OPEN_ACCOUNT, false)) {
            openMyAccount();
        }
    }

    /**
     * Adds the tab items around the layout's own Live Matches and Highlights items and wires every
     * item: a click switches the tab, focus colours come from FocusColorListener. On the account
     * header a click opens the account tab, and a touch on its picture or name the account dialog.
     */
    public final void buildMenu() {
        MainLayoutBinding menuBinding = binding.mainLayout;
        LinearLayout menu = (LinearLayout) binding.menu;
        // Items go above Live Matches and below Highlights, or at the end when the layout lacks them.
        int topIndex = menu.indexOfChild(menuBinding.liveMatches);
        // indexOfChild returns -1 when Live Matches is not a child.
        if (topIndex < 0) {
            topIndex = menu.getChildCount();
        }
        for (int i = 0; i < MENU_TOP.length; i++) {
            menu.addView(newMenuItem(MENU_TOP[i][1]), topIndex + i);
        }
        // Computed after the top items are inserted, so Highlights' shifted position is used. An
        // absent Highlights gives -1 + 1 = 0, which falls back to the end.
        int bottomIndex = menu.indexOfChild(menuBinding.highlights) + 1;
        if (bottomIndex <= 0) {
            bottomIndex = menu.getChildCount();
        }
        for (int i = 0; i < MENU_BOTTOM.length; i++) {
            menu.addView(newMenuItem(MENU_BOTTOM[i][1]), bottomIndex + i);
        }
        // Listeners are bound after both groups are inserted. Example: with Live Matches first at
        // index 2, the top items sit at 2 to 5 and are read back there, as long as the bottom
        // group lies after them.
        for (int i = 0; i < MENU_TOP.length; i++) {
            bindMenuItem(menu.getChildAt(topIndex + i), MENU_TOP[i][0]);
        }
        bindMenuItem(menuBinding.liveMatches, TAB_LIVE_MATCHES);
        bindMenuItem(menuBinding.highlights, TAB_HIGHLIGHTS);
        for (int i = 0; i < MENU_BOTTOM.length; i++) {
            bindMenuItem(menu.getChildAt(bottomIndex + i), MENU_BOTTOM[i][0]);
        }

        // The account header gets its own entry in both lists, so its colours follow tab changes
        // like the other items.
        View account = menu.findViewById(R.id.my_account);
        if (account != null) {
            account.setFocusable(true);
            account.setOnClickListener(new ActivityClickListener(this, 2));
            FocusColorListener colors = new FocusColorListener(this, null, null, TAB_ACCOUNT);
            account.setOnFocusChangeListener(colors);
            menuViews.add(account);
            menuColors.add(colors);
        }
        if (menuBinding.myAccountImage != null) {
            menuBinding.myAccountImage.setOnClickListener(new ActivityClickListener(this, 0));
        }
        if (menuBinding.myAccountName != null) {
            menuBinding.myAccountName.setOnClickListener(new ActivityClickListener(this, 1));
        }
    }

    public final TextView newMenuItem(String label) {
        TextView item = new TextView(this);
        // 8 dp rounded to pixels, e.g. 12 px at density 1.5.
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        item.setText(label);
        item.setTextSize(16);
        item.setPadding(padding, padding, padding, padding);
        item.setFocusable(true);
        item.setBackgroundResource(R.drawable.bg_focusable);
        return item;
    }

    public final void bindMenuItem(View item, String tag) {
        // A missing layout item is skipped, and neither list gets an entry, so the two stay
        // aligned.
        if (item == null) {
            return;
        }
        item.setTag(tag);
        item.setOnClickListener(view -> switchTab(tag));
        // Text colour is handled only for TextView items; other views pass null.
        FocusColorListener colors = new FocusColorListener(this, null, item instanceof TextView ? (TextView) item : null, tag);
        item.setOnFocusChangeListener(colors);
        menuViews.add(item);
        menuColors.add(colors);
    }

    /** Gives every menu item the colours of its present focus and selection state. */
    public final void refreshMenuColors() {
        for (int i = 0; i < menuViews.size(); i++) {
            View item = menuViews.get(i);
            // Calls the listener directly with the item's current focus, so colours follow
            // currentTab without waiting for a focus event.
            menuColors.get(i).onFocusChange(item, item.hasFocus());
        }
    }

    /**
     * The default branch covers TAB_HOME and any unknown tag, both giving HomeFragment.
     */
    public static Fragment createTab(String tag) {
        switch (tag) {
            case TAB_SEARCH:
                return new SearchFragment();
            case TAB_CATEGORIES:
                return new CategoryFragment();
            case TAB_LIVE_TV:
                return new ChannelBrowseFragment();
            case TAB_LIVE_MATCHES:
                return new LiveMatchesFragment();
            case TAB_HIGHLIGHTS:
                return new HighlightsFragment();
            case TAB_SERIES:
                return new MovieFragment();
            case TAB_FAVORITES:
                return new FavoriteMoviesFragment();
            case TAB_RECENT:
                return new RecentFragment();
            case TAB_PLANS:
                return new PlansFragment();
            case TAB_REDEEM:
                return new RedeemFragment();
            case TAB_QR_CONTACTS:
                return new QrCodeFragment();
            case TAB_ACCOUNT:
                return new LoginFragment();
            case TAB_SETTINGS:
                return new SettingsFragment();
            default:
                return new HomeFragment();
        }
    }

    /** Shows the tab's fragment in the container; a tab already shown stays as it is. */
    public final void switchTab(String tag) {
        Fragment fragment = tabFragments.get(tag);
        // The current tab, when its fragment is still added, causes no transaction and no
        // recolouring.
        if (tag.equals(currentTab) && fragment != null && fragment.isAdded()) {
            return;
        }
        // Settings is made anew: a reused one's saved view state would check the old radios again.
        if (fragment == null || tag.equals(TAB_SETTINGS)) {
            // The new fragment replaces any stored one under the same tag.
            fragment = createTab(tag);
            tabFragments.put(tag, fragment);
        }
        // Set before the recolouring, so FocusColorListener compares against the new tab.
        currentTab = tag;
        // commitAllowingStateLoss does not throw when called after the state has been saved, but
        // such a change can be lost if the activity is restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_frame, fragment)
                .commitAllowingStateLoss();
        refreshMenuColors();
    }

    public final void openMyAccount() {
        switchTab(TAB_ACCOUNT);
    }

    /** The favourites screen's login button (ViewClickListener) opens the account tab. */
    public final void g() {
        openMyAccount();
    }

    /**
     * A guest is sent to the account tab to log in; a logged-in user gets the account details
     * (name, plan, email, expiry) in a dialog.
     */
    public final void showAccountDialog() {
        if (!apiServer.getLoginStatus()) {
            openMyAccount();
            return;
        }
        // Missing values default to empty strings, so the dialog may show blank plan or email
        // lines.
        String plan = apiServer.prefs.getString("title_plan", "");
        String email = apiServer.prefs.getString("gmail", "");
        new InfoDialog(this, "My Account", apiServer.getUser(), plan + "\n" + email, "OK", apiServer.getExpire()).show();
    }

    /**
     * Shows the logged-in user in the account header. With 1 to 5 days of premium left the expiry
     * reminder opens, once per screen. After a guest state (a login, sign-up or pairing), the config
     * request goes out once the caller has stored the account, and its reply stores the status.
     */
    public final void showAccountInfo(String name, int remainingDays, String expire) {
        // statusPending is cleared at once, so only the first account shown after a guest state
        // sends the request.
        if (statusPending) {
            statusPending = false;
            // post runs the request on a later pass of the message loop, after the caller's
            // current work.
            binding.root.post(this::submitDeviceInfo);
        }
        MainLayoutBinding menuBinding = binding.mainLayout;
        if (menuBinding.myAccountName != null) {
            // A null or empty name shows "My Account".
            menuBinding.myAccountName.setText(name == null || name.isEmpty() ? "My Account" : name);
        }
        refreshMenuColors();
        // Example: 3 days left opens the reminder once; 0 or 6 days, or a second call on this
        // screen, opens nothing.
        if (!expiryReminderShown && remainingDays > 0 && remainingDays <= 5 && !isFinishing()) {
            expiryReminderShown = true;
            new PremiumExpiryDialog(this, expire, remainingDays).show();
        }
    }

    /** Shows the account header of a guest (logged out, or refused by the server), who keeps no paid status. */
    public final void showGuestState() {
        // apply writes the status to prefs in the background.
        apiServer.editor.putString("status", "inactive").apply();
        statusPending = true;
        MainLayoutBinding menuBinding = binding.mainLayout;
        if (menuBinding.myAccountName != null) {
            menuBinding.myAccountName.setText("Guest User");
        }
        refreshMenuColors();
    }

    public final int installedVersionCode() {
        try {
            // When package info cannot be read, the fixed value 72 is used as the installed code,
            // so the comparison and the config request still get a number.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 72;
        }
    }

    /**
     * Fetches and activates the remote config (RemoteConfigCallback is its completion listener),
     * then offers the update when the remote version code is newer than the installed one;
     * otherwise the device's config request goes out at once.
     */
    public final void checkForUpdate() {
        RemoteConfig config = RemoteConfig.getInstance();
        // The listener is tied to this activity, and it passes only whether the fetch succeeded.
        config.getUpdater().check(this, new RemoteConfigCallback(config))
                .addOnCompleteListener(this, task -> onUpdateChecked(config, task.isSuccessful()));
    }

    public final void onUpdateChecked(RemoteConfig config, boolean fetched) {
        // A finishing activity shows no dialog and sends no config request.
        if (isFinishing()) {
            return;
        }
        // A failed fetch skips the offer but still sends the config request.
        if (fetched && offerUpdate(config)) {
            return;
        }
        submitDeviceInfo();
    }

    /**
     * Reads the update keys as the splash screen's check does (UpdateKeys) and, when the remote
     * version code is newer than the installed one and has a download URL, shows the update dialog.
     * Returns whether it did.
     */
    public final boolean offerUpdate(RemoteConfig config) {
        UpdateKeys update = new UpdateKeys(config);
        // Example: remote code 80 with a URL against installed 72 opens the dialog, and the file
        // is named "update_80".
        if (update.isNewerThan(installedVersionCode())) {
            showUpdateDialog(update.versionName, update.releaseNotes, update.url, "update_" + update.versionCode, update.forceUpdate);
            return true;
        }
        return false;
    }

    /**
     * The update offer: "update" downloads the APK (UpdateClickListener, then app.details
     * ApkDownloadTask and showDownloadDialog), "later" closes it. A forced update has no "later"
     * and ignores BACK. Closing it in any way sends the device's config request.
     */
    public final void showUpdateDialog(String versionName, String releaseNotes, String url, String fileName, boolean forceUpdate) {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_update, null);
        dialog.setContentView(view);
        // Not forced: BACK and an outside touch can close the dialog. Forced: neither can.
        dialog.setCancelable(!forceUpdate);
        if (forceUpdate) {
            dialog.setOnKeyListener(new DialogKeyListener(1));
        }
        TextView titleView = view.findViewById(R.id.update_title);
        TextView messageView = view.findViewById(R.id.update_message);
        TextView laterButton = view.findViewById(R.id.btn_later);
        TextView updateButton = view.findViewById(R.id.dialog_update);
        // An empty version name keeps the layout's own title.
        if (titleView != null && !versionName.isEmpty()) {
            titleView.setText(versionName);
        }
        // Turns the two characters backslash and n into real line breaks. Example: "Fixes\nSpeed"
        // as stored text shows on two lines.
        String message = releaseNotes.replace("\\n", "\n");
        if (messageView != null && !message.trim().isEmpty()) {
            messageView.setText(message);
        }
        if (laterButton != null) {
            if (forceUpdate) {
                laterButton.setVisibility(View.GONE);
            } else {
                laterButton.setOnClickListener(v -> dialog.dismiss());
            }
        }
        if (updateButton != null) {
            updateButton.setOnClickListener(new UpdateClickListener(this, dialog, url, fileName));
        }
        // The dismiss listener is set on every dialog, forced or not.
        dialog.setOnDismissListener(new ActivityDismissListener(this));
        if (dialog.getWindow() != null) {
            // A transparent window background, sized to wrap its content on both axes.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setLayout(-2, -2);
        }
        dialog.show();
        // Focus is requested after show, so the D-pad starts on the update button.
        if (updateButton != null) {
            updateButton.requestFocus();
        }
    }

    /** Offers to install the APK that app.details.ApkDownloadTask saved under files/myappdata. */
    public final void showDownloadDialog(String apkFileName) {
        if (isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_notice, null);
        dialog.setContentView(view);
        TextView titleView = view.findViewById(R.id.tvNoticeTitle);
        TextView messageView = view.findViewById(R.id.tvNoticeMsg);
        TextView installButton = view.findViewById(R.id.btnNoticeOk);
        titleView.setText("Update downloaded");
        messageView.setText("Install the new version now?");
        installButton.setText("Install");
        // The install button hands the dialog and file name to ActionClickListener.
        installButton.setOnClickListener(new ActionClickListener(this, dialog, apkFileName));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setLayout(-2, -2);
        }
        dialog.show();
        installButton.requestFocus();
    }

    /**
     * Sends the config request for this device and user; ConfigResponseCallback applies the reply
     * (counts, links, QR values, menu items, account state and status). The send_text request
     * follows; its reply goes to the ticker (showTicker).
     */
    public final void submitDeviceInfo() {
        ApiServerLoad load = apiServer;
        String apiKey = load.getApiKey();
        String key = load.getNativeAppKey();
        String code = load.getNativeAppCode();
        // The same signed base as JsonUtils.parse, with the device's and user's fields added after
        // it.
        JsonObject body = new Gson().toJsonTree(new Api(apiKey)).getAsJsonObject();
        body.addProperty("username", load.getUsername());
        body.addProperty("name", load.getName());
        body.addProperty("password", load.getPassword());
        body.addProperty("key", key);
        body.addProperty("code", code);
        body.addProperty("apikey", apiKey);
        body.addProperty("user_id", load.getId());
        // The device's ANDROID_ID from Settings.Secure.
        body.addProperty("devices_id", Settings.Secure.getString(getContentResolver(), "android_id"));
        body.addProperty("version_code", installedVersionCode());
        // Both requests carry this one converted string, and the api key as a separate argument.
        String data = d_2.E(body.toString());
        try {
            // Building the client can throw; the catch below then skips both requests.
            ApiService service = (ApiService) ApiClientFactory.createRetrofit(d_2.k(key, code, load.getLink())).m();
            // Both calls are enqueued one after the other. Retrofit delivers their replies
            // asynchronously, in no fixed order.
            service.getConfig(data, apiKey).enqueue(new ConfigResponseCallback(this));
            service.sendText(data, apiKey).enqueue(new Callback<SendTextRp>() {
                @Override
                public void onResponse(Call<SendTextRp> call, Response<SendTextRp> response) {
                    // A null body or no notice shows nothing.
                    if (response.body() != null && response.body().getDradelin() != null) {
                        showTicker(response.body().getDradelin());
                    }
                }

                @Override
                public void onFailure(Call<SendTextRp> call, Throwable t) {
                    // No reply, no notice.
                }
            });
        } catch (Exception e) {
            // A link that does not parse leaves the screen as it is, like a failed request.
            Log.w("MainActivity", "config request not sent", e);
        }
    }

    /**
     * The send_text notice: its message in its colour moves through the ticker, at most show_limit
     * times on this device (none given: no limit), and hides after duration_seconds (none given:
     * it stays).
     */
    public final void showTicker(SendTextRp.Dradelin notice) {
        String message = notice.getMessage();
        int limit = number(notice.getShowLimit());
        // The count is kept per message text, so a changed message starts again from 0.
        String key = "send_text_shown_" + message;
        int shown = apiServer.prefs.getInt(key, 0);
        // A later config request's reply (login, refresh) leaves a moving notice as it is.
        if (message == null || message.trim().isEmpty() || (limit > 0 && shown >= limit) || isFinishing()
                || binding.ticker.getVisibility() == View.VISIBLE) {
            return;
        }
        // The count rises before the notice shows. Example: show_limit "2" lets the same message
        // through on two replies and stops it on the third.
        apiServer.editor.putInt(key, shown + 1).apply();
        binding.tickerText.setText(message);
        try {
            binding.tickerText.setTextColor(Color.parseColor(notice.getColor()));
        } catch (RuntimeException e) {
            // No colour or none that parses: the text keeps its own.
        }
        binding.ticker.setVisibility(View.VISIBLE);
        scrollTicker();
        // Example: duration_seconds "10" hides the ticker after 10000 ms; 0 or a value that does
        // not parse leaves it shown.
        int seconds = number(notice.getDurationSeconds());
        if (seconds > 0) {
            binding.ticker.postDelayed(() -> binding.ticker.setVisibility(View.GONE), seconds * 1000L);
        }
    }

    /** One step of the ticker (DispatchRunnable kind 10) every 30 ms while it shows. */
    public final void scrollTicker() {
        // The loop stops itself: once the ticker is hidden, the next call neither steps nor posts
        // again.
        if (binding.ticker.getVisibility() == View.VISIBLE) {
            new DispatchRunnable(binding.ticker, 10).run();
            binding.ticker.postDelayed(this::scrollTicker, 30);
        }
    }

    /**
     * Trims, then parses. Null or non-numeric text gives 0, since both NullPointerException and
     * NumberFormatException are RuntimeExceptions. Example: " 5 " gives 5.
     */
    public static int number(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
