/*
 * Bundles many unrelated callback and adapter behaviours into one final class: the int kind picks
 * which behaviour an instance provides, and target holds the object that behaviour works on.
 * Constructors set both, and several build the target themselves: a HashSet, Resources, platform
 * audio attributes, a content provider client or a ContentInfo builder. Each interface method
 * casts target to the type it expects, so calling a method meant for a different kind fails with
 * ClassCastException. The Retrofit callbacks onResponse and onFailure switch on kind and send
 * network results to a category, channel, login, plans or search screen, to a future, or to a
 * default handler. The remaining groups cover RecyclerView position bookkeeping, label text for
 * player tracks, a remote-config loader that stores server settings, and a leanback selection
 * forwarder.
 */
package app.ui.multi;

import A0.T_2;
import A0.U_2;
import A0.Z_2;
import A0.k0_2;
import A0.u0_2;

import B.h_2;

import C5.q_2;

import D6.p_2;
import D6.r_2;
import D6.u_2;
import D6.v_2;

import J2.t_2;

import N1.K;

import O1.i_2;

import P.d_2;

import Q.s_2;

import Q6.f_2;
import retrofit2.Callback;
import Q6.x_2;

import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.D_2;
import androidx.leanback.widget.O_2;
import androidx.leanback.widget.S_2;
import recyclerview.RecyclerView;
import viewpager.ViewPager2;

import app.binding.ActionCardBinding;
import app.browse.BaseBrowseFragment;
import app.details.RemoteConfigLoader;
import app.diagnostic.DialogUtils;
import app.diagnostic.ServerPickerDialog;
import app.episode.ExchangePlanAdapter;
import B6.ExchangeDialogCallback;
import app.scanner.DelayedAction;
import app.scanner.ScanTask;
import app.tasks.DispatchRunnable;
import app.ui.CategoryFragment;
import app.ui.ChannelBrowseFragment;
import app.ui.DeferredAction;
import app.ui.SearchFragment;
import app.ui.LoginFragment;
import app.ui.PlansFragment;
import app.ui.ViewRunnable;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dradelin.R;
import com.dradelin.activity.AdsMainActivity;
import com.dradelin.response.CategoryRp;
import com.dradelin.response.ChannelRp;
import com.dradelin.response.ExchangePlan;
import com.dradelin.utility.ApiServerLoad;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;

/**
 * Shared callback object; {@code kind} selects which behaviour an instance provides
 * and {@code target} holds the object it works on.
 */
public final class MultiTypeCallback implements u0_2, v_2, E1.b_2, j3.c_2, t_2, s_2, Callback, M.a_2, d_2, O_2, f_2 {
    /**
     * Declared volatile, so a write made on one thread is seen by readers on other threads without
     * extra locking.
     */
    public static volatile MultiTypeCallback instance;
    /**
     * Fixed at construction; only get, onFailure and onResponse branch on it, and every other
     * method relies on the caller having built the instance with a matching target.
     */
    public final int kind;
    /**
     * Untyped and mutable; each method casts it on every call, and the one-argument constructor
     * leaves it null until a caller assigns it.
     */
    public Object target;

    /**
     * Leaves target null, so any method that dereferences target throws until a caller sets the
     * field.
     */
    public MultiTypeCallback(int kind) {
        this.kind = kind;
    }

    public MultiTypeCallback(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Succeeds only when the view has a LottieAnimationView child with the liveStreamGuide id, and
     * then wraps the root as kind 13; the root must be a RelativeLayout or the cast throws
     * ClassCastException.
     */
    public static MultiTypeCallback bind(View view) {
        // Kept only so the exception can report the missing resource name.
        int id = R.id.liveStreamGuide;
        if (((LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.liveStreamGuide)) != null) {
            return new MultiTypeCallback((RelativeLayout) view, 13);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The lock is held only while wrapping; the returned unmodifiable view is backed by the live
     * set, so later additions show through it and reads through the view happen outside the lock.
     */
    public final Set getEntries() {
        synchronized (((HashSet) this.target)) {
            return Collections.unmodifiableSet((HashSet) this.target);
        }
    }

    /**
     * Skips empty parts, takes the first non-empty one as the result, and folds each later one in
     * through the exo_item_list format string; for example ("French", "", "Commentary") gives
     * "French" and then the format applied to "French" and "Commentary". A null part throws on
     * length().
     */
    public final String joinWithSeparator(String... parts) {
        String result = "";
        for (String part : parts) {
            if (part.length() > 0) {
                if (TextUtils.isEmpty(result)) {
                    result = part;
                } else {
                    result = ((Resources) this.target).getString(R.string.exo_item_list, result, part);
                }
            }
        }
        return result;
    }

    /**
     * Marks every item in the half-open range [positionStart, positionStart + itemCount) as
     * changed; for example start 3 with count 2 touches positions 3 and 4 but not 5.
     */
    public final void markViewHoldersUpdated(int positionStart, int itemCount) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        int childCount = recyclerView.y.m();
        int positionEnd = itemCount + positionStart;
        for (int index = 0; index < childCount; index++) {
            View child = recyclerView.y.l(index);
            k0_2 holder = RecyclerView.M(child);
            // Holders for which q() is true are left alone, and a null holder is skipped, so only
            // live attached holders get the flags and the layout-param mark.
            if (holder != null && !holder.q()) {
                int position = holder.c;
                if (position >= positionStart && position < positionEnd) {
                    holder.b(2);
                    holder.b(1024);
                    ((U_2) child.getLayoutParams()).c = true;
                }
            }
        }
        // Cached holders in the range get only flag 2 and are then dropped from the cache through
        // h(index), so they are not handed back unchanged.
        Z_2 recycler = recyclerView.v;
        ArrayList cachedViews = recycler.c;
        // Walks the cache backwards because h(index) can remove entries, and going from the end
        // keeps the indices of entries not yet visited stable.
        for (int index = cachedViews.size() - 1; index >= 0; index--) {
            k0_2 cachedHolder = (k0_2) cachedViews.get(index);
            if (cachedHolder != null) {
                int position = cachedHolder.c;
                if (position >= positionStart && position < positionEnd) {
                    cachedHolder.b(2);
                    recycler.h(index);
                }
            }
        }
        // Set once after both passes, whether or not any holder was in range.
        recyclerView.F0 = true;
    }

    /**
     * Shifts every holder at or after positionStart by itemCount; for example inserting 2 items at
     * 5 moves a holder at 5 to 7 and one at 9 to 11, while a holder at 4 stays.
     */
    public final void offsetPositionsForAdd(int positionStart, int itemCount) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        int childCount = recyclerView.y.m();
        for (int index = 0; index < childCount; index++) {
            k0_2 holder = RecyclerView.M(recyclerView.y.l(index));
            if (holder != null && !holder.q() && holder.c >= positionStart) {
                if (RecyclerView.V0) {
                    Log.d("RecyclerView", "offsetPositionRecordsForInsert attached child " + index + " holder " + holder + " now at position " + (holder.c + itemCount));
                }
                holder.n(itemCount, false);
                // Raised only when at least one attached holder actually moved.
                recyclerView.B0.f = true;
            }
        }
        // The cached pass has no q() test, so every non-null cached holder at or after
        // positionStart is shifted.
        ArrayList cachedViews = recyclerView.v.c;
        int size = cachedViews.size();
        for (int index = 0; index < size; index++) {
            k0_2 cachedHolder = (k0_2) cachedViews.get(index);
            if (cachedHolder != null && cachedHolder.c >= positionStart) {
                if (RecyclerView.V0) {
                    Log.d("RecyclerView", "offsetPositionRecordsForInsert cached " + index + " holder " + cachedHolder + " now at position " + (cachedHolder.c + itemCount));
                }
                cachedHolder.n(itemCount, false);
            }
        }
        // Both passes must finish before the layout request so the next layout sees consistent
        // positions.
        recyclerView.requestLayout();
        recyclerView.E0 = true;
    }

    /**
     * Renumbers holders for one item moving from one position to another: the moved item jumps by
     * to - from, and every holder strictly between shifts one step the other way. From 2 to 5
     * turns 2 into 5 and 3, 4, 5 into 2, 3, 4; from 5 to 2 turns 5 into 2 and 2, 3, 4 into 3, 4,
     * 5.
     */
    public final void offsetPositionsForMove(int from, int to) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        int childCount = recyclerView.y.m();
        int start;
        int end;
        int inBetweenOffset;
        // The range is always ordered low to high so one inclusive check covers both directions;
        // only the sign of inBetweenOffset depends on the direction.
        if (from < to) {
            start = from;
            end = to;
            inBetweenOffset = -1;
        } else {
            end = from;
            start = to;
            inBetweenOffset = 1;
        }
        for (int index = 0; index < childCount; index++) {
            k0_2 holder = RecyclerView.M(recyclerView.y.l(index));
            // Unlike the insert pass, attached holders are not filtered by q() here.
            if (holder != null) {
                int position = holder.c;
                if (position >= start && position <= end) {
                    if (RecyclerView.V0) {
                        Log.d("RecyclerView", "offsetPositionRecordsForMove attached child " + index + " holder " + holder);
                    }
                    // Compares against from before any offset is applied, so the moved item is
                    // recognised by its old position.
                    if (holder.c == from) {
                        holder.n(to - from, false);
                    } else {
                        holder.n(inBetweenOffset, false);
                    }
                    recyclerView.B0.f = true;
                }
            }
        }
        // Recomputes the same bounds and offset for the cached holders; they must stay equal to
        // the attached-child values or the two sets of holders end up disagreeing.
        Z_2 recycler = recyclerView.v;
        int cachedStart;
        int cachedEnd;
        int cachedOffset;
        if (from < to) {
            cachedStart = from;
            cachedEnd = to;
            cachedOffset = -1;
        } else {
            cachedEnd = from;
            cachedStart = to;
            cachedOffset = 1;
        }
        ArrayList cachedViews = recycler.c;
        int size = cachedViews.size();
        for (int index = 0; index < size; index++) {
            k0_2 cachedHolder = (k0_2) cachedViews.get(index);
            if (cachedHolder != null) {
                int position = cachedHolder.c;
                if (position >= cachedStart && position <= cachedEnd) {
                    if (position == from) {
                        cachedHolder.n(to - from, false);
                    } else {
                        cachedHolder.n(cachedOffset, false);
                    }
                    if (RecyclerView.V0) {
                        Log.d("RecyclerView", "offsetPositionRecordsForMove cached child " + index + " holder " + cachedHolder);
                    }
                }
            }
        }
        // The layout request and E0 flag follow both passes, as in offsetPositionsForAdd.
        recyclerView.requestLayout();
        recyclerView.E0 = true;
    }

    /**
     * The check of b and the message send run under the same lock on the target's a, so another
     * thread that takes that lock cannot change b between the two steps.
     */
    public final void onPreviewError() {
        synchronized (((q_2) this.target).a) {
            q_2 decoder = (q_2) this.target;
            if (decoder.b) {
                ((Handler) decoder.e).obtainMessage(2131428420).sendToTarget();
            }
        }
    }

    /**
     * Methods a, b, j, l, p and r all treat target as r_2 and just forward to it or read one of
     * its fields.
     */
    @Override
    public final boolean a() {
        return ((r_2) this.target).E.k();
    }

    @Override
    public final boolean b(p_2 connection) {
        return ((r_2) this.target).b(connection);
    }

    /**
     * Takes the next index from the view passed in but moves the pager stored in the target's x
     * field, and only while that pager's J flag is set; it returns true even when nothing moves. A
     * current item of 3 asks for item 4.
     */
    @Override
    public final boolean c(View view) {
        int currentItem = ((ViewPager2) view).getCurrentItem() + 1;
        ViewPager2 viewPager2 = (ViewPager2) ((h_2) this.target).x;
        if (viewPager2.J) {
            viewPager2.c(currentItem);
        }
        return true;
    }

    /**
     * A null client does nothing. Otherwise close() is preferred whenever the object is
     * AutoCloseable, which ContentProviderClient is from API 24, and release() is the fallback for
     * older platforms.
     */
    @Override
    public final void close() {
        try {
            ContentProviderClient client = (ContentProviderClient) this.target;
            if (client != null) {
                if (client instanceof AutoCloseable) {
                    ((AutoCloseable) client).close();
                    return;
                }
                if (client instanceof ExecutorService) {
                    A5.d_2.v((ExecutorService) client);
                    return;
                }
                client.release();
            }
        } catch (Throwable thrown) {
            // Any failure, checked or not, is rethrown as-is through sneakyThrow, so callers see
            // the original exception type.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a fresh ContentInfo from the builder's current state on every call, so the setter
     * methods h, o and u must run before this for their values to appear.
     */
    @Override
    public final P.g d() {
        return new P.g(new U0.c_2(((ContentInfo.Builder) this.target).build()));
    }

    /**
     * Always queries with the fixed selection "query = ?" and the given arguments, with no sort
     * order. A null client, which a missing provider produces in the Uri constructor, or a
     * RemoteException both yield null, and only the exception is logged.
     */
    @Override
    public final Cursor e(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient client = (ContentProviderClient) this.target;
        if (client == null) {
            return null;
        }
        try {
            return client.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    /**
     * Runs when the remote-config task completes; the task argument is not inspected, and the
     * values come from the loader's remoteConfig and are written through the activity's
     * ApiServerLoad.
     */
    @Override
    public final void f(j3.p_2 task) {
        RemoteConfigLoader loader = (RemoteConfigLoader) this.target;
        String serverLink = loader.remoteConfig.f("server_link");
        T4.b_2 remoteConfig = loader.remoteConfig;
        String serverApi = remoteConfig.f("server_api");
        remoteConfig.f("app_key");
        remoteConfig.f("app_code");
        String user = remoteConfig.f("user");
        String password = remoteConfig.f("password");
        String name = remoteConfig.f("name");
        String serverImg = remoteConfig.f("server_img");
        AdsMainActivity adsMainActivity = loader.activity;
        // The link, API value, password and image are saved whatever their content, so an empty
        // remote value overwrites what was stored before.
        adsMainActivity.apiServerLoad.saveLink(serverLink);
        adsMainActivity.apiServerLoad.saveApiKey(serverApi);
        ApiServerLoad apiServerLoad = adsMainActivity.apiServerLoad;
        // The name and user are written only when they are non-blank after trimming, so a blank
        // remote value keeps the previously stored one; apply() commits the edit in the
        // background.
        if (!name.trim().isEmpty()) {
            SharedPreferences.Editor editor = apiServerLoad.editor;
            editor.putString("name", name);
            editor.apply();
        }
        ApiServerLoad apiServerLoad2 = adsMainActivity.apiServerLoad;
        if (!user.trim().isEmpty()) {
            SharedPreferences.Editor editor = apiServerLoad2.editor;
            editor.putString("username", user);
            editor.apply();
        }
        adsMainActivity.apiServerLoad.savePassword(password);
        adsMainActivity.apiServerLoad.saveImg(serverImg);
    }

    /**
     * Methods g, i, m, n and q read positions and counts from the T_2 target; i and q widen the
     * child's edges by its top or bottom margin.
     */
    @Override
    public final int g() {
        T_2 layoutManager = (T_2) this.target;
        return layoutManager.o - layoutManager.J();
    }

    /**
     * Kind 7 returns target unchanged. Every other kind expects target to be another
     * MultiTypeCallback wrapping a Context, returns that context's package name, and turns a null
     * name into an exception instead of returning null.
     */
    @Override
    public final Object get() {
        switch (this.kind) {
            case 7:
                return this.target;
            default:
                String packageName = ((Context) ((MultiTypeCallback) this.target).target).getPackageName();
                if (packageName == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return packageName;
        }
    }

    /**
     * Passes the extras bundle to the helper together with the kind 21 builder; it must run before
     * d() builds the ContentInfo.
     */
    @Override
    public final void h(Bundle bundle) {
        P.c_2.o((ContentInfo.Builder) this.target, bundle);
    }

    @Override
    public final int i(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (U_2) view.getLayoutParams();
        // Subtracts the top margin, so a child whose value from G is 100 with an 8-pixel top
        // margin reports 92.
        return ((T_2) this.target).G(view) - layoutParams.topMargin;
    }

    @Override
    public final U5.g j() {
        return ((r_2) this.target).I;
    }

    /**
     * Hands back target cast to Type; a target that is not a Type throws ClassCastException.
     */
    @Override
    public final Type k() {
        return (Type) this.target;
    }

    @Override
    public final u_2 l() throws IOException {
        return ((r_2) this.target).c();
    }

    @Override
    public final View m(int index) {
        return ((T_2) this.target).w(index);
    }

    @Override
    public final int n() {
        return ((T_2) this.target).M();
    }

    /**
     * Passes the link URI to the helper together with the same builder that d() later builds.
     */
    @Override
    public final void o(Uri uri) {
        P.c_2.n((ContentInfo.Builder) this.target, uri);
    }

    /**
     * The throwable is read only by kind 24 and the default branch; kinds 15 and 16 ignore it,
     * which lets onResponse pass null when it treats an empty reply as a failure.
     */
    @Override
    public final void onFailure(retrofit2.Call call, Throwable th) {
        switch (this.kind) {
            // The loading state is always cleared, but the server picker opens only while the host
            // activity is alive and no categories were loaded yet, so a failure after earlier data
            // arrived stays silent.
            case 15:
                CategoryFragment categoryFragment = (CategoryFragment) this.target;
                categoryFragment.setLoading(false);
                if (categoryFragment.g() != null && !categoryFragment.g().isFinishing() && (categoryFragment.categoryList == null || categoryFragment.categoryList.isEmpty())) {
                    new ServerPickerDialog(categoryFragment.g(), new DelayedAction(this, 12)).show();
                    return;
                }
                return;
            // Same rule as for categories, but keyed on channelList and with DelayedAction 16 as
            // the dialog callback.
            case 16:
                ChannelBrowseFragment channelBrowseFragment = (ChannelBrowseFragment) this.target;
                channelBrowseFragment.setLoading(false);
                if (channelBrowseFragment.g() != null && !channelBrowseFragment.g().isFinishing() && (channelBrowseFragment.channelList == null || channelBrowseFragment.channelList.isEmpty())) {
                    new ServerPickerDialog(channelBrowseFragment.g(), new DelayedAction(this, 16)).show();
                    return;
                }
                return;
            // The target is a DispatchRunnable whose own target is the LoginFragment. An error
            // text is shown and timeoutTask is scheduled again after 3000 ms, the same delay
            // onResponse uses for pending and unreadable replies.
            case 17:
                LoginFragment loginFragment = (LoginFragment) ((DispatchRunnable) this.target).target;
                TextView textView = loginFragment.codeText;
                if (textView != null) {
                    textView.setText("\u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a \u1001\u103b\u102d\u1010\u103a\u1006\u1000\u103a\u1019\u103e\u102f \u1019\u101b\u103e\u102d\u1015\u102b\n(Network Error)");
                }
                loginFragment.handler.postDelayed(loginFragment.timeoutTask, 3000);
                return;
            // Nothing happens unless p() is true. The check is on g(), but the dialog uses K().
            case 18:
                PlansFragment plansFragment = (PlansFragment) this.target;
                if (plansFragment.p()) {
                    plansFragment.progressLoading.setVisibility(View.GONE);
                    plansFragment.layoutErrorState.setVisibility(View.VISIBLE);
                    plansFragment.tvEmpty.setText(R.string.empty_plans);
                    if (plansFragment.g() != null && !plansFragment.K().isFinishing()) {
                        new ServerPickerDialog(plansFragment.K(), new ViewRunnable(plansFragment, 5)).show();
                        return;
                    }
                    return;
                }
                return;
            // Runs DelayedAction 21 on the UI thread; with no host activity the failure is
            // dropped.
            case 19:
                SearchFragment searchFragment = (SearchFragment) this.target;
                if (searchFragment.g() != null) {
                    searchFragment.g().runOnUiThread(new DelayedAction(this, 21));
                    return;
                }
                return;
            // Completes the future held by a kind 24 instance exceptionally with the throwable.
            case 24:
                A5.d_2.r((Q6.h_2) this.target, th);
                return;
            // Converts the throwable through the library helper and hands the result to the
            // target's f.
            default:
                T5.e_2 failure = com.bumptech.glide.d_2.f(th);
                ((p6.h_2) this.target).f(failure);
                return;
        }
    }

    @Override
    public final void onResponse(retrofit2.Call call, retrofit2.Response response) {
        // Starts empty so the account card and the stored email are blank when a successful login
        // reply has no email field.
        String email = "";
        switch (this.kind) {
            // Only a non-null body with a non-empty list counts as success. The list is shown,
            // appended to categoryList so a later failure skips the picker dialog, and the
            // "category" preference is reset to false.
            case 15:
                CategoryFragment categoryFragment = (CategoryFragment) this.target;
                try {
                    CategoryRp categoryRp = (CategoryRp) response.body();
                    if (categoryRp != null && categoryRp.getDradelin() != null && categoryRp.getDradelin().size() > 0
                            && categoryRp.getDradelin() != null) {
                        categoryFragment.showCategories(categoryRp.getDradelin());
                        categoryFragment.categoryList.addAll(categoryRp.getDradelin());
                        categoryFragment.setLoading(false);
                        ApiServerLoad apiServerLoad = categoryFragment.apiServer;
                        SharedPreferences.Editor editor = apiServerLoad.editor;
                        editor.putBoolean("category", false);
                        editor.apply();
                    } else {
                        // An unsuccessful or empty reply is handled as a failed request.
                        onFailure(call, null);
                    }
                } catch (Exception e) {
                    // A thrown exception only clears loading; unlike the empty-reply path, no
                    // server picker is offered.
                    categoryFragment.setLoading(false);
                }
                return;
            // Mirrors the category branch but keeps no preference flag.
            case 16:
                ChannelBrowseFragment channelBrowseFragment = (ChannelBrowseFragment) this.target;
                try {
                    ChannelRp channelRp = (ChannelRp) response.body();
                    if (channelRp != null && channelRp.getDradelin() != null && channelRp.getDradelin().size() > 0
                            && channelRp.getDradelin() != null) {
                        channelBrowseFragment.showChannels(channelRp.getDradelin());
                        channelBrowseFragment.channelList.addAll(channelRp.getDradelin());
                        channelBrowseFragment.setLoading(false);
                    } else {
                        // An empty or missing channel list goes through the kind 16 failure path
                        // and may open the server picker.
                        onFailure(call, null);
                    }
                } catch (Exception e) {
                    channelBrowseFragment.setLoading(false);
                }
                return;
            // Drives the login polling: success fills the account screen, "expired" asks for a new
            // code, "pending" polls again, and any other reply shows a message and either stops or
            // retries.
            case 17:
                LoginFragment loginFragment = (LoginFragment) ((DispatchRunnable) this.target).target;
                try {
                    if (response.isSuccessful()) {
                        Object responseBody = response.body();
                        if (responseBody != null) {
                            JsonObject json = (JsonObject) responseBody;
                            // A wrapper array under either named key is replaced by its first
                            // element. Without one, the body is kept only when it has a status
                            // that is not an array. An empty wrapper array makes get(0) throw,
                            // which the catch turns into the error text plus a retry.
                            if (json.has("THUTA_TV")) {
                                json = json.getAsJsonArray("THUTA_TV").get(0).getAsJsonObject();
                            } else if (json.has("dradelin")) {
                                json = json.getAsJsonArray("dradelin").get(0).getAsJsonObject();
                            } else if (!json.has("status") || json.get("status").isJsonArray()) {
                                json = null;
                            }
                            // A missing object or missing status falls through to the generic
                            // message and a retry 3000 ms later.
                            if (json != null && json.has("status")) {
                                String status = json.get("status").getAsString();
                                if ("success".equalsIgnoreCase(status)) {
                                    // Polling stops first so a pending retry cannot run against an
                                    // already logged-in screen.
                                    loginFragment.handler.removeCallbacks(loginFragment.timeoutTask);
                                    View qrCardPanel = ((RelativeLayout) loginFragment.binding.root).findViewById(R.id.qrCardPanel);
                                    if (qrCardPanel != null) {
                                        qrCardPanel.setVisibility(View.GONE);
                                    }
                                    // Each missing field gets a fallback: an empty id, "User",
                                    // "Plan" and "Date".
                                    String userId = json.has("user_id") ? json.get("user_id").getAsString() : "";
                                    String name = json.has("name") ? json.get("name").getAsString() : "User";
                                    if (json.has("email")) {
                                        email = json.get("email").getAsString();
                                    }
                                    String plan = json.has("title") ? json.get("title").getAsString() : "Plan";
                                    String expireDate = json.has("expire_date") ? json.get("expire_date").getAsString() : "Date";
                                    loginFragment.mainActivity.showAccountInfo(name, 0, expireDate);
                                    ((TextView) ((ActionCardBinding) loginFragment.binding.accountCard).nameText).setText(name);
                                    ((TextView) ((ActionCardBinding) loginFragment.binding.accountCard).planText).setText(plan);
                                    ((TextView) ((ActionCardBinding) loginFragment.binding.accountCard).emailText).setText(email);
                                    ((TextView) ((ActionCardBinding) loginFragment.binding.accountCard).expireText).setText(expireDate);
                                    ImageView imageView = (ImageView) ((ActionCardBinding) loginFragment.binding.accountCard).avatarImage;
                                    app.drawable.TextDrawableBuilder avatarBuilder = app.avatar.AvatarDrawables.builder();
                                    avatarBuilder.font = Typeface.DEFAULT_BOLD;
                                    // The avatar letter and its colour both come from the first
                                    // character of name, upper-cased; an empty name has none.
                                    String initial = app.avatar.AvatarDrawables.initialOf(name);
                                    imageView.setImageDrawable(avatarBuilder.build(initial,
                                            DialogUtils.colorForKey(initial)));
                                    // The login flag is written before the individual fields, and
                                    // each later save goes through its own ApiServerLoad method.
                                    ApiServerLoad apiServerLoad2 = loginFragment.apiServer;
                                    SharedPreferences.Editor editor = apiServerLoad2.editor;
                                    editor.putBoolean("login_status", true);
                                    editor.apply();
                                    loginFragment.apiServer.saveUser(name);
                                    loginFragment.apiServer.saveTitlePlan(plan);
                                    loginFragment.apiServer.saveGmail(email);
                                    loginFragment.apiServer.saveExpire(expireDate);
                                    loginFragment.apiServer.saveId(userId);
                                    loginFragment.loginFormLayout.setVisibility(View.GONE);
                                    loginFragment.loggedInLayout.setVisibility(View.VISIBLE);
                                    return;
                                }
                                // An expired code cancels the pending poll and requests a fresh
                                // login code instead of retrying the old one.
                                if ("expired".equalsIgnoreCase(status)) {
                                    loginFragment.handler.removeCallbacks(loginFragment.timeoutTask);
                                    loginFragment.requestLoginCode();
                                    return;
                                }
                                // Pending leaves the screen as it is and simply polls again after
                                // 3000 ms.
                                if ("pending".equalsIgnoreCase(status)) {
                                    loginFragment.handler.postDelayed(loginFragment.timeoutTask, 3000);
                                    return;
                                }
                                // Without a message field the whole JSON text is searched, so a
                                // keyword anywhere in the reply still counts.
                                String message;
                                if (json.has("message")) {
                                    message = json.get("message").getAsString();
                                } else {
                                    message = json.toString();
                                }
                                // A lower-cased message containing "limit" or "reached" stops
                                // polling for good; for example "Device limit reached" matches
                                // both. The follow-up DeferredAction runs only while the fragment
                                // has a context and a host activity.
                                if (message.toLowerCase().contains("limit") || message.toLowerCase().contains("reached")) {
                                    loginFragment.handler.removeCallbacks(loginFragment.timeoutTask);
                                    TextView textView = loginFragment.codeText;
                                    if (textView != null) {
                                        textView.setText("Device Limit Reached");
                                    }
                                    if (loginFragment.i() != null && loginFragment.g() != null) {
                                        loginFragment.g().runOnUiThread(new DeferredAction(loginFragment, 0));
                                        return;
                                    }
                                    return;
                                }
                                // Any other status shows the fixed text and keeps polling every
                                // 3000 ms.
                                TextView textView2 = loginFragment.codeText;
                                if (textView2 != null) {
                                    textView2.setText("\u1005\u1014\u1005\u103a \u1001\u103b\u102d\u1010\u103a\u1006\u1000\u103a\u1019\u103e\u102f \u1019\u101b\u101b\u103e\u102d\u1015\u102b");
                                }
                                loginFragment.handler.postDelayed(loginFragment.timeoutTask, 3000);
                                return;
                            }
                            TextView textView3 = loginFragment.codeText;
                            if (textView3 != null) {
                                textView3.setText("\u1005\u1014\u1005\u103a \u1001\u103b\u102d\u1010\u103a\u1006\u1000\u103a\u1019\u103e\u102f \u1019\u101b\u101b\u103e\u102d\u1015\u102b");
                            }
                            loginFragment.handler.postDelayed(loginFragment.timeoutTask, 3000);
                            return;
                        }
                    }
                    // Reached for an unsuccessful HTTP status or a null body; it shows a different
                    // text from the status paths but retries the same way.
                    TextView textView4 = loginFragment.codeText;
                    if (textView4 != null) {
                        textView4.setText("\u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a \u101c\u102d\u102f\u1004\u103a\u1038\u1021\u1006\u1004\u103a\u1019\u1015\u103c\u1031\u1015\u102b");
                    }
                    loginFragment.handler.postDelayed(loginFragment.timeoutTask, 3000);
                } catch (Exception e) {
                    TextView textView5 = loginFragment.codeText;
                    if (textView5 != null) {
                        textView5.setText("\u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a \u101c\u102d\u102f\u1004\u103a\u1038\u1021\u1006\u1004\u103a\u1019\u1015\u103c\u1031\u1015\u102b");
                    }
                    loginFragment.handler.postDelayed(loginFragment.timeoutTask, 3000);
                }
                return;
            // Ignored entirely unless p() is true; the progress bar is hidden on every remaining
            // path.
            case 18:
                PlansFragment plansFragment = (PlansFragment) this.target;
                if (!plansFragment.p()) {
                    return;
                }
                plansFragment.progressLoading.setVisibility(View.GONE);
                // An HTTP error shows the empty-plans text and offers the server picker with
                // ViewRunnable 2 as its callback.
                if (!response.isSuccessful()) {
                    plansFragment.layoutErrorState.setVisibility(View.VISIBLE);
                    plansFragment.tvEmpty.setText(R.string.empty_plans);
                    if (plansFragment.g() != null && !plansFragment.K().isFinishing()) {
                        new ServerPickerDialog(plansFragment.K(), new ViewRunnable(plansFragment, 2)).show();
                    }
                } else {
                    JsonObject body = (JsonObject) response.body();
                    if (body != null) {
                        JsonObject obj;
                        // Data is taken from the wrapper key when it holds an object, from its
                        // first element when it holds a non-empty array whose first item is an
                        // object, and from the body itself otherwise.
                        if (body.has("THUTA_TV") && body.get("THUTA_TV").isJsonObject()) {
                            obj = body.getAsJsonObject("THUTA_TV");
                        } else if (body.has("THUTA_TV") && body.get("THUTA_TV").isJsonArray() && body.getAsJsonArray("THUTA_TV").size() > 0 && body.getAsJsonArray("THUTA_TV").get(0).isJsonObject()) {
                            obj = body.getAsJsonArray("THUTA_TV").get(0).getAsJsonObject();
                        } else {
                            obj = body;
                        }
                        long points;
                        // "user_point" wins over "point"; a missing field, a JSON null or a null
                        // result from n6.n_2.L all give 0.
                        if (obj.has("user_point") && !obj.get("user_point").isJsonNull()) {
                            Long parsedPoints = n6.n_2.L(obj.get("user_point").getAsString());
                            points = parsedPoints != null ? parsedPoints : 0L;
                        } else if (obj.has("point") && !obj.get("point").isJsonNull()) {
                            Long parsedPoints = n6.n_2.L(obj.get("point").getAsString());
                            points = parsedPoints != null ? parsedPoints : 0L;
                        } else {
                            points = 0L;
                        }
                        plansFragment.userPoints = points;
                        // Shown as the number followed by " Pts", for example "120 Pts".
                        plansFragment.tvUserPoints.setText(plansFragment.userPoints + " Pts");
                        ArrayList arrayList = new ArrayList<>();
                        JsonElement plansElement;
                        // Plans are looked up in the chosen object first and then in the top-level
                        // body, so they may sit beside or inside the wrapper.
                        if (obj.has("plans")) {
                            plansElement = obj.get("plans");
                        } else if (body.has("plans")) {
                            plansElement = body.get("plans");
                        } else {
                            plansElement = null;
                        }
                        if (plansElement != null && plansElement.isJsonArray()) {
                            for (JsonElement element : plansElement.getAsJsonArray()) {
                                // Array items that are not objects are skipped; missing or null
                                // fields become empty strings, and a missing or unparseable
                                // exchange_point becomes 0.
                                if (element.isJsonObject()) {
                                    JsonObject planObj = element.getAsJsonObject();
                                    String planId = planObj.has("plan_id") && !planObj.get("plan_id").isJsonNull() ? planObj.get("plan_id").getAsString() : "";
                                    String planName = planObj.has("name") && !planObj.get("name").isJsonNull() ? planObj.get("name").getAsString() : "";
                                    String day = planObj.has("day") && !planObj.get("day").isJsonNull() ? planObj.get("day").getAsString() : "";
                                    long exchangePoint;
                                    if (planObj.has("exchange_point") && !planObj.get("exchange_point").isJsonNull()) {
                                        Long parsedExchangePoint = n6.n_2.L(planObj.get("exchange_point").getAsString());
                                        exchangePoint = parsedExchangePoint != null ? parsedExchangePoint : 0L;
                                    } else {
                                        exchangePoint = 0L;
                                    }
                                    arrayList.add(new ExchangePlan(planId, planName, day, exchangePoint));
                                }
                            }
                        }
                        // A non-empty list replaces the adapter and posts ViewRunnable 3 so it
                        // runs after the list view has the new adapter.
                        if (!arrayList.isEmpty()) {
                            plansFragment.layoutErrorState.setVisibility(View.GONE);
                            plansFragment.rvPlans.setVisibility(View.VISIBLE);
                            ExchangePlanAdapter exchangePlanAdapter = new ExchangePlanAdapter(plansFragment.L(), arrayList, new ExchangeDialogCallback(plansFragment, 1));
                            plansFragment.rvPlans.setAdapter(exchangePlanAdapter);
                            plansFragment.rvPlans.post(new ViewRunnable(plansFragment, 3));
                        } else {
                            // An empty list, including one with no plans field at all, shows a
                            // message built from the user's point total.
                            plansFragment.layoutErrorState.setVisibility(View.VISIBLE);
                            plansFragment.tvEmpty.setText(plansFragment.l().getString(R.string.plans_empty_points, String.valueOf(plansFragment.userPoints)));
                        }
                    } else {
                        // A successful status with a null body is treated like an HTTP error, but
                        // the dialog callback is ViewRunnable 4.
                        plansFragment.layoutErrorState.setVisibility(View.VISIBLE);
                        plansFragment.tvEmpty.setText(R.string.empty_plans);
                        if (plansFragment.g() != null && !plansFragment.K().isFinishing()) {
                            new ServerPickerDialog(plansFragment.K(), new ViewRunnable(plansFragment, 4)).show();
                        }
                    }
                }
                return;
            case 19:
                SearchFragment searchFragment = (SearchFragment) this.target;
                if (searchFragment.g() != null) {
                    // The whole response is handed to ScanTask 10 on the UI thread; with no host
                    // activity it is dropped.
                    searchFragment.g().runOnUiThread(new ScanTask(this, 10, response));
                    return;
                }
                return;
            case 24:
                Q6.h_2 future = (Q6.h_2) this.target;
                // When the response is successful the future completes with the body. Otherwise it
                // fails with an exception wrapping the whole response.
                if (response.isSuccessful()) {
                    A5.d_2.q(future, response.body());
                    return;
                } else {
                    A5.d_2.o(future, new C0.c_2(response));
                    return;
                }
            default:
                ((p6.h_2) this.target).f(response);
                return;
        }
    }

    @Override
    public final boolean p(z6.v_2 url) {
        return ((r_2) this.target).p(url);
    }

    @Override
    public final int q(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (U_2) view.getLayoutParams();
        return ((T_2) this.target).A(view) + layoutParams.bottomMargin;
    }

    @Override
    public final z6.a_2 r() {
        return ((r_2) this.target).C;
    }

    /**
     * Wraps the call in a new future, registers a U0.d_2 callback of kind 21 that holds the future
     * through call.n, and returns the future; the callback completes it, not this method.
     */
    @Override
    public final Object s(x_2 call) {
        Q6.h_2 future = new Q6.h_2(call);
        call.n(new U0.d_2(future, 21));
        return future;
    }

    @Override
    public final void t(S_2 itemViewHolder, Object item, androidx.leanback.widget.G_2 rowViewHolder, Object row) {
        // The row must be a D_2 or the cast throws, even when no listener is set.
        D_2 selectedRow = (D_2) row;
        BaseBrowseFragment baseBrowseFragment = (BaseBrowseFragment) this.target;
        int selectedPosition = baseBrowseFragment.gridHolder.c.getSelectedPosition();
        // Records the grid's current selection in the fragment before the listener runs, so the
        // listener reads the updated position.
        if (selectedPosition != baseBrowseFragment.selectedPosition) {
            baseBrowseFragment.selectedPosition = selectedPosition;
        }
        // The selection is forwarded only when a listener is registered; otherwise it just updates
        // the stored position.
        O_2 listener = baseBrowseFragment.itemSelectedListener;
        if (listener != null) {
            listener.t(itemViewHolder, item, rowViewHolder, selectedRow);
        }
    }

    /**
     * Passes the flags to the helper together with the kind 21 builder, before d() builds the
     * ContentInfo.
     */
    @Override
    public final void u(int flags) {
        i_2.v((ContentInfo.Builder) this.target, flags);
    }

    /**
     * Needs target to be Resources, as set by the kind 11 constructor.
     */
    public final String getLanguageDisplayName(K track) {
        Locale locale;
        String str = track.v;
        // An empty language or "und", the BCP 47 tag for an undetermined language, adds no
        // language part, so only role text or the label can appear.
        if (!TextUtils.isEmpty(str) && !"und".equals(str)) {
            // Uses tag parsing from API 21 and the older Locale constructor below that; from API
            // 24 the display locale comes from A5.d_2.l() instead of Locale.getDefault().
            if (L2.I_2.a >= 21) {
                locale = Locale.forLanguageTag(str);
            } else {
                locale = new Locale(str);
            }
            Locale locale2 = Locale.getDefault();
            if (L2.I_2.a >= 24) {
                locale2 = A5.d_2.l();
            }
            String displayName = locale.getDisplayName(locale2);
            if (!TextUtils.isEmpty(displayName)) {
                try {
                    // Upper-cases the first code point rather than the first char, so a first
                    // letter stored as a surrogate pair stays intact; a failure here leaves the
                    // name unchanged.
                    int offsetByCodePoints = displayName.offsetByCodePoints(0, 1);
                    displayName = displayName.substring(0, offsetByCodePoints).toUpperCase(locale2) + displayName.substring(offsetByCodePoints);
                } catch (IndexOutOfBoundsException ignored) {
                }
            } else {
                displayName = "";
            }
            str = displayName;
        } else {
            str = "";
        }
        // Language name and role text are joined; for example a "fr" track with a commentary bit
        // becomes "French" joined with the commentary string. When both parts are empty, the
        // track's u label is returned, or "" if that is empty too.
        String joined = joinWithSeparator(str, getTrackFlagsText(track));
        if (TextUtils.isEmpty(joined)) {
            String label = track.u;
            return !TextUtils.isEmpty(label) ? label : "";
        }
        return joined;
    }

    /**
     * Each tested bit adds its exo_track_role string in a fixed order: alternate, supplementary,
     * commentary, closed captions. Flags 10 (bits 2 and 8) give alternate joined with commentary.
     */
    public final String getTrackFlagsText(K track) {
        int flags = track.x;
        Resources resources = (Resources) this.target;
        String str = "";
        if ((flags & 2) != 0) {
            str = resources.getString(R.string.exo_track_role_alternate);
        }
        if ((flags & 4) != 0) {
            str = joinWithSeparator(str, resources.getString(R.string.exo_track_role_supplementary));
        }
        if ((flags & 8) != 0) {
            str = joinWithSeparator(str, resources.getString(R.string.exo_track_role_commentary));
        }
        // Any bit of the 1088 mask adds the closed-captions string; this is the last check, so the
        // result is returned directly.
        if ((flags & 1088) != 0) {
            return joinWithSeparator(str, resources.getString(R.string.exo_track_role_closed_captions));
        }
        return str;
    }

    /**
     * Sends commands 1, 2, 4 and 8 to G's h0, k0, m0 and j0, passing op.b and op.c; only m0 also
     * gets the RecyclerView, and any other command value is ignored.
     */
    public final void dispatchUpdate(A0.a_2 op) {
        int command = op.a;
        RecyclerView recyclerView = (RecyclerView) this.target;
        if (command != 1) {
            if (command != 2) {
                if (command != 4) {
                    if (command != 8) {
                        return;
                    }
                    recyclerView.G.j0(op.b, op.c);
                    return;
                } else {
                    recyclerView.G.m0(recyclerView, op.b, op.c);
                    return;
                }
            }
            recyclerView.G.k0(op.b, op.c);
            return;
        }
        recyclerView.G.h0(op.b, op.c);
    }

    /**
     * Looks up the holder at the position; if its view a is listed in y.x, null is returned as if
     * no holder existed.
     */
    public final k0_2 findViewHolderAt(int position) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        k0_2 holder = recyclerView.I(position, true);
        if (holder != null) {
            if (((ArrayList) recyclerView.y.x).contains(holder.a)) {
                if (RecyclerView.V0) {
                    Log.d("RecyclerView", "assuming view holder cannot be find because it is hidden");
                }
                return null;
            }
        }
        return holder;
    }

    /**
     * The kind 0 target is a new empty HashSet, the set that getEntries wraps and locks on.
     */
    public MultiTypeCallback() {
        this.kind = 0;
        this.target = new HashSet<>();
    }

    public MultiTypeCallback(Resources resources) {
        this.kind = 11;
        // getClass() throws NullPointerException on a null argument, so a null Resources fails at
        // construction instead of inside the label methods.
        resources.getClass();
        this.target = resources;
    }

    /**
     * Builds platform AudioAttributes from content type t, flags u and usage v. Field w is added
     * only from SDK 29 and x only from 32, through separate helpers so older platforms never reach
     * those builder methods.
     */
    public MultiTypeCallback(P1.d_2 audioAttributes) {
        this.kind = 22;
        AudioAttributes.Builder builder = new AudioAttributes.Builder().setContentType(audioAttributes.t).setFlags(audioAttributes.u).setUsage(audioAttributes.v);
        int sdkInt = L2.I_2.a;
        if (sdkInt >= 29) {
            P1.b_2.a(builder, audioAttributes.w);
        }
        if (sdkInt >= 32) {
            P1.c_2.a(builder, audioAttributes.x);
        }
        this.target = builder.build();
    }

    public MultiTypeCallback(Uri uri, Context context) {
        this.kind = 20;
        // The unstable client is null when no provider matches the URI; e() and close() both check
        // for null, so such an instance stays usable.
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public MultiTypeCallback(ClipData data, int source) {
        this.kind = 21;
        // The builder created from the clip data and source is the shared state that h, o and u
        // modify and d later builds.
        this.target = P.c_2.i(data, source);
    }

    // Rethrows the checked exception from AutoCloseable.close() without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original throwable is rethrown unchanged and
        // the method never returns; the declared RuntimeException return type only lets callers
        // write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
