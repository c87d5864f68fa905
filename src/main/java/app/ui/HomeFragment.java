/*
 * Builds a leanback home screen of content rows from a server response, keeps one delayed slider
 * task on the main looper, and shows reward, notice, image and progress dialogs. w() creates the
 * row presenters, the top adapter and an ApiServerLoad. It then calls loadHome() or rebinds the
 * cached homeRows, starts a remote-config fetch, and observes the config results. loadHome() sends
 * a request built from the ApiServerLoad values and enqueues it with a DetailHolder given this
 * fragment; bindHomeRows() turns each response row into a ListRow and schedules the slider task.
 * x() sets progressLayout and gridView from the inflated binding; until then setLoading() does
 * nothing and R() returns null.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dradelin.R;
import com.dradelin.response.HomeRp;
import com.dradelin.utility.ApiServerLoad;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.config.ConfigBuilder;
import app.databinding.FragmentHomeBinding;
import app.observer.ConfigObserver;
import app.config.ConfigCallback;
import app.model.ItemData;
import app.net.ApiService;
import app.config.ConfigFetcher;
import app.diagnostic.InfoDialog;
import app.leanback.presenter.ActionRowPresenter;
import app.leanback.presenter.SliderCardPresenter;
import app.leanback.presenter.ContentPresenter;
import app.leanback.presenter.HomeCardPresenter;
import app.leanback.presenter.RankPresenter;
import app.remoteconfig.RemoteConfig;
import network.DetailHolder;
import app.util.JsonUtils;
import com.bumptech.glide.util.Preconditions;
import app.details.ActionClickListener;
import app.details.DialogDismissListener;
import app.details.FocusChangeListener;
import app.tasks.DispatchRunnable;

public class HomeFragment extends androidx.leanback.app.d_2 {

    /**
     * These presenters are built once in w() and shared by every row of their kind; bindHomeRows()
     * picks one for each row type.
     */
    public ContentPresenter moviePresenter;
    public SliderCardPresenter sliderPresenter;

    /**
     * Supplies login state, credentials, the adult filter and the home preference. It is created
     * in w(), and loadHome() and bindHomeRows() dereference it without a check, so both rely on
     * w() having run.
     */
    public ApiServerLoad serverLoad;

    public HomeCardPresenter channelPresenter;
    /**
     * The top-level adapter of ListRows. bindHomeRows() appends to it without clearing it, then
     * passes it to S().
     */
    public androidx.leanback.widget.ArrayObjectAdapter rowsAdapter;

    /**
     * progressLayout and gridView are both taken from the binding in x() and are null before that.
     */
    public RelativeLayout progressLayout;
    public VerticalGridView gridView;

    // AUTO SLIDE VARIABLES
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Only the latest posted runnable is kept here. Each method that posts removes the previous
     * one first, so these methods never stack a second one on handler.
     */
    public DispatchRunnable sliderRunnable;
    public int currentSlide = 0;

    /**
     * The cached home rows. w() rebinds this list instead of loading only when the home preference
     * is false and the list is non-empty; the other branches replace it with a new empty list.
     */
    public ArrayList homeRows;

    public static boolean isActive = false;

    public FragmentHomeBinding binding;

    /**
     * Depth-first search that returns the view itself if it is a HorizontalGridView, otherwise the
     * first match among its children in index order, recursing into nested ViewGroups. It returns
     * null for a null view or a subtree with no match.
     */
    public static HorizontalGridView findHorizontalGrid(View view) {
        if (view instanceof HorizontalGridView) {
            return (HorizontalGridView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                HorizontalGridView result = findHorizontalGrid(group.getChildAt(i));
                if (result != null) return result;
            }
        }
        return null;
    }

    // --- AUTO SLIDE RUNNABLE LOGIC ---

    @Override
    public final void C() {
        // lifecycle-called flag of the base fragment
        X = true;
        // The pending runnable is removed but the reference is kept, so D() or bindHomeRows() can
        // replace it later.
        if (sliderRunnable != null) {
            handler.removeCallbacks(sliderRunnable);
            Log.e("AutoSlideDebug", "Slider Stopped.");
        }
    }

    /**
     * Cancels any pending slider runnable, then posts a fresh DispatchRunnable(this, 8) to run
     * 2000 ms later on the main looper; bindHomeRows() schedules the task in the same way.
     */
    @Override
    public final void D() {
        // lifecycle-called flag of the base fragment
        X = true;
        if (sliderRunnable != null) {
            handler.removeCallbacks(sliderRunnable);
        }
        sliderRunnable = new DispatchRunnable(this, 8);
        handler.postDelayed(sliderRunnable, 2000L);
    }
    // ---------------------------------

    @Override
    public final VerticalGridView R(View view) {
        // The passed view is ignored; this returns the grid set in x(), or null before x() has
        // run.
        return gridView;
    }

    /**
     * Shows a one-time reward dialog driven by remote config. It requires g() to be non-null and
     * not finishing, serverLoad to report a logged-in user, and gift_reward_switch to be true. Any
     * exception along the way is printed and no dialog appears.
     */
    public final void showGiftReward(RemoteConfig remoteConfig) {
        if (g() == null || g().isFinishing()) return;
        if (serverLoad == null || !serverLoad.getLoginStatus()) return;

        try {
            if (!remoteConfig.getBoolean("gift_reward_switch")) return;

            long targetVersionCode = remoteConfig.getLong("gift_reward_version_code");
            int currentVersionCode = g().getPackageManager().getPackageInfo(g().getPackageName(), 0).versionCode;

            // A positive target version blocks older installs: with a target of 120 and an
            // installed versionCode of 118, the method returns. A target of 0 or less skips this
            // check.
            if (targetVersionCode > 0 && currentVersionCode < targetVersionCode) {
                return;
            }

            // A blank id falls back to gift_v plus the target, for example gift_v120, so each
            // target version gets its own id; a target of 0 gives gift_v0.
            String giftId = remoteConfig.getString("gift_reward_id");
            if (giftId.trim().isEmpty()) {
                giftId = "gift_v" + targetVersionCode;
            }

            SharedPreferences prefs = g().getSharedPreferences("app_gift_prefs", Context.MODE_PRIVATE);
            String lastClaimedId = prefs.getString("last_claimed_gift_id", "");

            // An id that matches the stored claimed id ends here, so each id is shown at most once
            // while that preference holds.
            if (giftId.equals(lastClaimedId)) return;

            String title = remoteConfig.getString("gift_reward_title");
            String badge = remoteConfig.getString("gift_reward_badge");
            String message = remoteConfig.getString("gift_reward_message");
            String days = remoteConfig.getString("gift_reward_days");

            // Blank remote texts get built-in defaults. The badge default depends on whether
            // gift_reward_days is blank; when it is not blank, the badge embeds the days value
            // after a plus sign.
            if (title.trim().isEmpty()) title = "\ud83c\udf81 \u101e\u1000\u103a\u1010\u1019\u103a\u1038\u101c\u1000\u103a\u1006\u1031\u102c\u1004\u103a \u101b\u101b\u103e\u102d\u1015\u102b\u101e\u100a\u103a";
            if (badge.trim().isEmpty()) {
                badge = days.trim().isEmpty() ? "\u101e\u1000\u103a\u1010\u1019\u103a\u1038\u101c\u1000\u103a\u1006\u1031\u102c\u1004\u103a \u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1005\u103d\u102c \u101b\u101b\u103e\u102d\u1015\u102b\u101e\u100a\u103a" : "+ " + days + " \u101b\u1000\u103a \u1021\u1015\u102d\u102f\u101e\u1000\u103a\u1010\u1019\u103a\u1038 \u1010\u102d\u102f\u1038\u1015\u1031\u1038\u1011\u102c\u1038\u1015\u102b\u101e\u100a\u103a";
            }
            if (message.trim().isEmpty()) {
                message = "\u1017\u102c\u1038\u101b\u103e\u1004\u103a\u1038\u1021\u101e\u1005\u103a\u101e\u102d\u102f\u1037 \u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1005\u103d\u102c Update \u1015\u103c\u102f\u101c\u102f\u1015\u103a\u1015\u103c\u102e\u1038 \u101e\u1000\u103a\u1010\u1019\u103a\u1038\u101b\u103e\u102d User \u1016\u103c\u1005\u103a\u1015\u102b\u101e\u1016\u103c\u1004\u1037\u103a \u1021\u1011\u1030\u1038\u101e\u1000\u103a\u1010\u1019\u103a\u1038\u101c\u1000\u103a\u1006\u1031\u102c\u1004\u103a\u1021\u102c\u1038 \u1019\u1031\u1010\u1039\u1010\u102c\u1016\u103c\u1004\u1037\u103a \u1011\u1015\u103a\u1006\u1031\u102c\u1004\u103a\u1038 \u1011\u100a\u1037\u103a\u101e\u103d\u1004\u103a\u1038\u1015\u1031\u1038\u101c\u102d\u102f\u1000\u103a\u1015\u102b\u1015\u103c\u102e\u104b";
            }

            String serverExpire = serverLoad.getExpire();
            // The id is stored before the dialog is built. If building or showing the InfoDialog
            // throws, the gift is still marked as claimed and will not be offered again.
            prefs.edit().putString("last_claimed_gift_id", giftId).apply();

            InfoDialog dialog = new InfoDialog(g(), title, badge, message, null, serverExpire);
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a full-screen translucent notice unless id is non-blank and equals the last stored
     * notice id, so a blank id never suppresses it. ActionClickListener receives the id, prefs and
     * the dialog for the button click.
     */
    public final void showNoticeDialog(String title, String msgString, String btnString, String id) {
        if (g() == null || g().isFinishing()) return;

        SharedPreferences prefs = g().getSharedPreferences("app_notice_prefs", Context.MODE_PRIVATE);
        String lastShownId = prefs.getString("last_shown_notice_id", "");

        if (!id.trim().isEmpty() && id.equals(lastShownId)) {
            return;
        }

        Dialog dialog = new Dialog(g(), android.R.style.Theme_Translucent_NoTitleBar);
        View view = LayoutInflater.from(g()).inflate(R.layout.dialog_notice, null);
        dialog.setContentView(view);

        TextView noticeTitle = view.findViewById(R.id.tvNoticeTitle);
        TextView noticeMsg = view.findViewById(R.id.tvNoticeMsg);
        TextView noticeBtn = view.findViewById(R.id.btnNoticeOk);

        if (!title.trim().isEmpty()) {
            noticeTitle.setText(title);
        } else {
            noticeTitle.setText("\u1021\u101e\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
        }

        // Each backslash followed by n in the message text is turned into a real line break, so
        // "Line1", a backslash-n, then "Line2" shows on two lines.
        noticeMsg.setText(msgString.replace("\\n", "\n"));

        if (!btnString.trim().isEmpty()) {
            noticeBtn.setText(btnString);
        } else {
            noticeBtn.setText("\u101e\u102d\u101b\u103e\u102d\u1015\u102b\u1015\u103c\u102e");
        }

        noticeBtn.setOnClickListener(new ActionClickListener(id, prefs, dialog));

        // The button takes focus as soon as the dialog is built, so key navigation starts on it.
        noticeBtn.setFocusable(true);
        noticeBtn.setFocusableInTouchMode(true);
        noticeBtn.requestFocus();

        // The window may be null. When it is present, it is made to fill the screen with a
        // transparent background, so only the inflated layout is visible.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialog.show();
    }

    public final void setLoading(boolean isLoading) {
        if (progressLayout != null) {
            progressLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns early when g() is null. Otherwise it shows the progress layout and builds a JSON
     * body from JsonUtils.parse of the API key value, then adds the credential and app fields;
     * addProperty overwrites any field of the same name taken from the parsed value.
     */
    public final void loadHome() {
        if (g() == null) return;
        setLoading(true);

        String apiUrl = serverLoad.getApiKey();
        String userName = serverLoad.getUsername();
        String domain = serverLoad.getName();
        String password = serverLoad.getPassword();
        String authKey = serverLoad.getNativeAppKey();
        String appCode = serverLoad.getNativeAppCode();

        JsonObject object = JsonUtils.parse(apiUrl, new Gson());
        object.addProperty("username", userName);
        object.addProperty("name", domain);
        object.addProperty("password", password);
        object.addProperty("key", authKey);
        object.addProperty("code", appCode);
        object.addProperty("apikey", apiUrl);

        // The JSON text is passed through com.bumptech.glide.d_2.E, and that result, not the raw
        // JSON, is what getHome() sends along with apiUrl.
        String data = com.bumptech.glide.d_2.E(object.toString());
        ApiService service = JsonUtils.createService(serverLoad, authKey, appCode);

        // The call is asynchronous: this method returns at once with the progress layout still
        // visible, and the enqueued DetailHolder handles the response.
        service.getHome(data, apiUrl).enqueue(new DetailHolder(this, 12));
    }

    /**
     * Hides the progress layout first, then returns with nothing added if g() is null or the list
     * is null or empty. Each element must be a HomeRp.Dradelin; otherwise the cast throws and the
     * catch below handles it.
     */
    public final void bindHomeRows(List rowsData) {
        setLoading(false);
        if (g() == null) return;
        if (rowsData == null || rowsData.size() <= 0) return;

        try {
            for (int i = 0; i < rowsData.size(); i++) {
                ItemData headerItem;
                androidx.leanback.widget.ArrayObjectAdapter listRowAdapter;
                String type = ((HomeRp.Dradelin) rowsData.get(i)).getType();

                // Slider rows use the slider presenter and a header built with the platform line
                // separator where other rows put the server title.
                if ("slider".equals(type)) {
                    listRowAdapter = new androidx.leanback.widget.ArrayObjectAdapter(sliderPresenter);
                    headerItem = new ItemData("A", "", System.getProperty("line.separator"), "");
                }
                else if ("middle_slider".equals(type)) {
                    // Middle banners are skipped when the description is the string 0 or the
                    // content list is null or empty. Otherwise only the first item, retyped as
                    // banner, goes into the row, while BannerSliderPresenter is given the whole
                    // list.
                    List<HomeRp.Dradelin.Content> adsList = ((HomeRp.Dradelin) rowsData.get(i)).getContent();

                    if ("0".equals(((HomeRp.Dradelin) rowsData.get(i)).getDescription()) || adsList == null || adsList.isEmpty()) {
                        continue;
                    }

                    androidx.leanback.widget.ArrayObjectAdapter middleBannerAdapter = new androidx.leanback.widget.ArrayObjectAdapter(new BannerSliderPresenter(adsList));
                    ItemData middleHeader = new ItemData("A", "middle_slider", "", "");

                    HomeRp.Dradelin.Content bannerItem = adsList.get(0);
                    bannerItem.setType("banner");
                    middleBannerAdapter.add(bannerItem);

                    rowsAdapter.add(new androidx.leanback.widget.ListRow(middleHeader, middleBannerAdapter));
                    // The continue skips the shared item loop below, so banner rows bypass the
                    // rank, type and adult steps.
                    continue;
                }
                else if ("tv".equals(type)) {
                    listRowAdapter = new androidx.leanback.widget.ArrayObjectAdapter(channelPresenter);
                    headerItem = new ItemData("A", "channel", ((HomeRp.Dradelin) rowsData.get(i)).getTitle(), "");
                }
                else if ("trending".equals(type) || "trending_this_week".equals(type)) {
                    listRowAdapter = new androidx.leanback.widget.ArrayObjectAdapter(new RankPresenter());
                    headerItem = new ItemData("A", "movie", ((HomeRp.Dradelin) rowsData.get(i)).getTitle(), "");
                }
                else {
                    listRowAdapter = new androidx.leanback.widget.ArrayObjectAdapter(moviePresenter);
                    // Only this default branch passes the server row id into the header; every
                    // other branch uses the fixed A.
                    headerItem = new ItemData(((HomeRp.Dradelin) rowsData.get(i)).getId(), "movie", ((HomeRp.Dradelin) rowsData.get(i)).getTitle(), "");
                }

                if (((HomeRp.Dradelin) rowsData.get(i)).getContent() != null) {
                    for (int j = 0; j < ((HomeRp.Dradelin) rowsData.get(i)).getContent().size(); j++) {
                        HomeRp.Dradelin.Content content = ((HomeRp.Dradelin) rowsData.get(i)).getContent().get(j);

                        // Trending items without a rank get one from their position, so the third
                        // item (j = 2) becomes #3; a rank sent by the server is kept. The position
                        // counts every item, including items the adult filter later drops.
                        if (("trending".equals(type) || "trending_this_week".equals(type)) && (content.getRank() == null || content.getRank().isEmpty())) {
                            content.setRank("#" + (j + 1));
                        }

                        // The item type comes from the row: items in tv rows become tv; otherwise
                        // is_tvseries equal to 1 gives tvseries and any other value gives movie.
                        // This step is skipped when the row type is null.
                        if (((HomeRp.Dradelin) rowsData.get(i)).getType() != null) {
                            String rowType = ((HomeRp.Dradelin) rowsData.get(i)).getType();
                            String isSeries = content.is_tvseries();

                            if (Objects.equals(rowType, "tv")) content.setType("tv");
                            else if (Objects.equals(isSeries, "1")) content.setType("tvseries");
                            else content.setType("movie");
                        }

                        // With adult content off, only items whose getAdult() is false are added;
                        // with it on, every item is added.
                        if (!serverLoad.getAdult()) {
                            if (!content.getAdult()) {
                                listRowAdapter.add(content);
                            }
                        } else {
                            listRowAdapter.add(content);
                        }
                    }
                }
                // The row is added even when its content list is null or every item was filtered
                // out, which leaves an empty ListRow.
                rowsAdapter.add(new androidx.leanback.widget.ListRow(headerItem, listRowAdapter));
            }
            // The adapter is passed to S() only after all rows are appended; the slider task is
            // then scheduled as in D().
            S(rowsAdapter);
            Log.e("AutoSlideDebug", "!!! Rows Loaded. Starting Slider !!!");

            // Start Auto Slide
            if (sliderRunnable != null) {
                handler.removeCallbacks(sliderRunnable);
            }
            sliderRunnable = new DispatchRunnable(this, 8);
            handler.postDelayed(sliderRunnable, 2000L);

        } catch (Exception e) {
            // Rows appended before a failure stay in rowsAdapter, while S() and the slider
            // scheduling are skipped.
            Log.e("HomeFragment", "rows not built", e);
            setLoading(false);
        }
    }

    /**
     * Shows the image at imageUrl centred in a box that is the display width divided by 1.6 and
     * the height divided by 1.5, so 1920x1080 gives 1200x720. The box sits over a black backdrop
     * whose alpha is 0x99, about 60% opaque.
     */
    public final void showImageDialog(String imageUrl) {
        if (g() == null) return;
        if (g().isFinishing()) return;

        Dialog dialog = new Dialog(g(), android.R.style.Theme_Translucent_NoTitleBar);
        RelativeLayout mainLayout = new RelativeLayout(g());
        mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mainLayout.setBackgroundColor(Color.parseColor("#99000000"));

        RelativeLayout innerLayout = new RelativeLayout(g());
        int width = (int) (l().getDisplayMetrics().widthPixels / 1.6);
        int height = (int) (l().getDisplayMetrics().heightPixels / 1.5);
        RelativeLayout.LayoutParams innerParams = new RelativeLayout.LayoutParams(width, height);
        innerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        innerLayout.setLayoutParams(innerParams);

        ImageView imageView = new ImageView(g());
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(imgParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setFocusable(true);
        imageView.setFocusableInTouchMode(true);

        // checkNotNull throws with this message if g() is null here; Glide then loads the image
        // into the view without animation and fitted to centre.
        Preconditions.checkNotNull(g(), "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        com.bumptech.glide.RequestManager glideManager = com.bumptech.glide.Glide.get(g()).getRequestManagerRetriever().get(g());
        com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = glideManager.as(Drawable.class).load(imageUrl);
        requestBuilder = requestBuilder.dontAnimate();
        requestBuilder = requestBuilder.fitCenter();
        requestBuilder.into(imageView);
        innerLayout.addView(imageView);
        mainLayout.addView(innerLayout);
        dialog.setContentView(mainLayout);
        dialog.setCancelable(true);
        // Clicks on the image and on the backdrop both go to a DialogDismissListener, with
        // different codes. The dialog can also be cancelled, and FocusOnShowListener receives the
        // image view for the moment the dialog is shown.
        imageView.setOnClickListener(new DialogDismissListener(dialog, 2));
        mainLayout.setOnClickListener(new DialogDismissListener(dialog, 3));
        dialog.setOnShowListener(new FocusOnShowListener(imageView, 3));
        dialog.show();
    }

    /**
     * Shows a non-cancelable dialog. When isHard is true, the close button is hidden and
     * BackKeyListener(0) handles key events; otherwise the close button is shown, made focusable
     * and wired to DialogDismissListener. The OK button gets a ButtonClickListener that receives
     * the dialog, the progress views, both buttons, both text views, this fragment and the action.
     */
    public final void showProgressDialog(String title, String msg, String action, boolean isHard) {
        if (g() == null || g().isFinishing()) return;
        Dialog dialog = new Dialog(g(), android.R.style.Theme_Translucent_NoTitleBar);
        View view = LayoutInflater.from(g()).inflate(R.layout.dialog_progress, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);

        if (isHard) {
            dialog.setOnKeyListener(new BackKeyListener(0));
        }

        TextView pTitle = view.findViewById(R.id.pTitle);
        TextView pMsg = view.findViewById(R.id.pMsg);
        TextView pClose = view.findViewById(R.id.pClose);
        TextView pOk = view.findViewById(R.id.pOk);

        RelativeLayout progressLayout = view.findViewById(R.id.progressLayout);
        ProgressBar progressBar = view.findViewById(R.id.progressBar);
        TextView dlText = view.findViewById(R.id.dlText);
        TextView verText = view.findViewById(R.id.verText);

        // The title and message replace the layout text only when non-empty. The message check
        // trims first but the title check does not, so a title made only of spaces is still shown.
        if (pTitle != null && !title.isEmpty()) pTitle.setText(title);

        if (pMsg != null && !msg.trim().isEmpty()) {
            pMsg.setText(msg.replace("\\n", "\n"));
        }

        if (pClose != null) {
            if (isHard) {
                pClose.setVisibility(View.GONE);
            } else {
                pClose.setVisibility(View.VISIBLE);
                pClose.setFocusable(true);
                pClose.setFocusableInTouchMode(true);
                pClose.setOnFocusChangeListener(new FocusChangeListener(9));
                pClose.setOnClickListener(new DialogDismissListener(dialog, 4));
            }
        }

        if (pOk != null) {
            pOk.setFocusable(true);
            pOk.setFocusableInTouchMode(true);
            pOk.setOnFocusChangeListener(new FocusChangeListener(10));
            pOk.setOnClickListener(new ButtonClickListener(0, dialog, progressBar, progressLayout, pOk, pClose, verText, dlText, this, action));
        }

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // -2 is WRAP_CONTENT for both dimensions, so the dialog takes the size of its layout.
            dialog.getWindow().setLayout(-2, -2);
        }

        dialog.setOnShowListener(new FocusOnShowListener(pOk, 0));
        dialog.show();
    }

    /**
     * Creates a ListRowPresenter with ActionRowPresenter headers as the top adapter's presenter,
     * builds the three shared presenters and serverLoad, and sets separate ContentItemListener
     * instances for clicks and for selection.
     */
    @Override
    public final void w(Bundle intent) {
        super.w(intent);

        androidx.leanback.widget.ListRowPresenter selector = new androidx.leanback.widget.ListRowPresenter();
        selector.setHeaderPresenter(new ActionRowPresenter(g(), 0));

        rowsAdapter = new androidx.leanback.widget.ArrayObjectAdapter(selector);
        moviePresenter = new ContentPresenter();
        sliderPresenter = new SliderCardPresenter();
        channelPresenter = new HomeCardPresenter();

        serverLoad = new ApiServerLoad(g());

        setOnItemViewClickedListener(new ContentItemListener(this));
        setOnItemViewSelectedListener(new ContentItemListener(this));

        // The home preference defaults to true, and then the rows are always reloaded from the
        // server. When it is false, cached homeRows are rebound if non-empty; otherwise they are
        // loaded.
        if (serverLoad.prefs.getBoolean("home", true)) {
            homeRows = new ArrayList();
            loadHome();
        } else if (homeRows == null || homeRows.size() <= 0) {
            homeRows = new ArrayList();
            loadHome();
        } else {
            bindHomeRows(homeRows);
            if (progressLayout != null) progressLayout.setVisibility(View.GONE);
        }

        // The remote-config fetch and observer are set up only when g() is non-null after loading
        // has started.
        if (g() == null) return;

        RemoteConfig remoteConfig = RemoteConfig.getInstance();

        ConfigBuilder settings = new ConfigBuilder();
        // A minimum fetch interval of 0 is set and copied into finalSettings, and ConfigCallback
        // receives that copy together with remoteConfig.
        settings.setMinimumFetchInterval(0L);
        ConfigBuilder finalSettings = new ConfigBuilder(settings);

        ConfigCallback callback = new ConfigCallback(remoteConfig, 1, finalSettings);
        ConfigFetcher.fetch(remoteConfig.firebase, callback);

        // Observed for as long as this fragment lives, so a Home made again adds no second one.
        remoteConfig.getLiveData().observe(this, new ConfigObserver(this, 5, remoteConfig));
    }

    /**
     * Inflates the binding and takes progressLayout and gridView from it before super.x() runs, so
     * both fields are already set during that call.
     */
    @Override
    public final View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentHomeBinding inflated = FragmentHomeBinding.inflate(inflater, container);
        this.binding = inflated;

        this.progressLayout = (RelativeLayout) inflated.progressHolder.target;
        this.gridView = this.binding.rows;

        this.binding.root.requestFocus();

        super.x(inflater, container, savedInstanceState);

        if (gridView != null) {
            gridView.setPadding(0, 0, 0, 0);
            gridView.setClipToPadding(false);
        }

        // When rows from an earlier load are cached, the progress layout is hidden at once.
        if (homeRows != null && !homeRows.isEmpty()) {
            if (progressLayout != null) progressLayout.setVisibility(View.GONE);
        }

        return binding.root;
    }

    /**
     * Removes the pending slider runnable and drops the binding; progressLayout and gridView are
     * not cleared here.
     */
    @Override
    public final void z() {
        super.z();
        if (sliderRunnable != null) {
            handler.removeCallbacks(sliderRunnable);
            Log.e("AutoSlideDebug", "Slider Stopped.");
        }
        binding = null;
    }
}
