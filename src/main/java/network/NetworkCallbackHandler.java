/*
 * One class implements many unrelated callback interfaces. The kind chosen at construction decides
 * which behaviour a caller relies on and what type of object the shared target field holds.
 * Retrofit results go to fragments: kinds 13 and 14 fill match lists or show an empty message,
 * kind 15 defers work to the login fragment, and any other kind handles a promo-code reply. Other
 * methods forward to a ContentInfo, a future, an insets listener or a media-loading callback held
 * in target. Two helpers name and write files in a cache directory. Most methods cast target
 * without checking kind, so calling a method that does not match the constructor used ends in a
 * ClassCastException.
 */
package network;

import B.h_2;

import app.diagnostic.ServerPickerDialog;

import app.scanner.DelayedAction;

import app.ui.DeferredAction;
import app.ui.HighlightsFragment;
import app.ui.LiveMatchesFragment;
import app.ui.LoginFragment;
import app.ui.RedeemFragment;

import D6.o_2;

import E5.J;

import K2.K;
import K2.L_2;
import K2.N_2;
import K2.Q_2;

import L3.n_2;
import L3.q_2;

import P.u_2;
import P.v0_2;
import P.x0_2;

import Q.i_2;
import Q.s_2;

import retrofit2.Callback;
import retrofit2.Response;
import Q6.k_2;
import Q6.x_2;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.View;
import android.widget.TextView;

import viewpager.ViewPager2;

import com.google.gson.JsonObject;
import com.dradelin.response.LiveMatchesRp;
import com.dradelin.utility.ApiServerLoad;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import y2.f_2;

import z6.G_2;
import z6.I_2;
import z6.j_2;

public class NetworkCallbackHandler implements f_2, u_2, E1.b_2, s_2, Callback, L_2, P.f_2, Q6.f_2, k_2, S2.b_2, j_2 {
    // Selects which of the merged behaviours this instance provides.
    public final int kind;
    /**
     * The object the current kind works on; depending on kind it is a fragment, a ContentInfo, an
     * executor, a set or a callback, and each method casts it to the type it expects.
     */
    public Object target;

    /**
     * Sets only kind and leaves target null, so target must be assigned before any method that
     * casts it is called.
     */
    public NetworkCallbackHandler(int kind, boolean unused) {
        this.kind = kind;
    }

    public static String cacheFileName(String url, FileExtension extension, boolean temporary) {
        String suffix = extension.extension;
        if (temporary) {
            suffix = ".temp".concat(suffix);
        }
        String name = url.replaceAll("\\W+", "");
        // Caps the name part at 242 minus the suffix length; with ".temp.json" (10 characters) the
        // cap is 232, and any longer name is replaced by its MD5 digest.
        int maxLength = 242 - suffix.length();
        if (name.length() > maxLength) {
            MessageDigest digest;
            try {
                digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                // When MD5 is unavailable, the name is cut to the cap instead of being hashed.
                name = name.substring(0, maxLength);
                return "lottie_cache_" + name + suffix;
            }
            // getBytes uses the platform default charset; the 16-byte digest becomes 32 hex
            // characters, well under the cap.
            byte[] bytes = digest.digest(name.getBytes());
            StringBuilder builder = new StringBuilder();
            for (int index = 0; index < bytes.length; index++) {
                // %02x pads each byte to two lowercase hex digits, and a negative Byte is
                // formatted unsigned, so -1 becomes "ff".
                builder.append(String.format("%02x", Byte.valueOf(bytes[index])));
            }
            name = builder.toString();
        }
        return "lottie_cache_" + name + suffix;
    }

    /**
     * Returns -1 for every timestamp.
     */
    @Override
    public int a(long timeUs) {
        return -1;
    }

    /**
     * b, j, m and p read the ContentInfo set by the kind-19 constructor, returning its clip, its
     * flags, the object itself and its source.
     */
    @Override
    public ClipData b() {
        return ((ContentInfo) target).getClip();
    }

    /**
     * Reads the current item from the given view but calls c on the pager taken from target's h_2,
     * and only while pager.J is true; with current item 3 it passes 2. It returns true either way.
     */
    @Override
    public boolean c(View view) {
        int item = ((ViewPager2) view).getCurrentItem() - 1;
        ViewPager2 pager = (ViewPager2) ((h_2) target).x;
        if (pager.J) {
            pager.c(item);
        }
        return true;
    }

    /**
     * d and h both act on the q_2 in target: d with the IOException wrapped in an L3.c_2, h with
     * the response. In each case n_2.d runs only when n_2.y.j(future, null, value) returns true.
     */
    @Override
    public void d(o_2 call, IOException e) {
        q_2 future = (q_2) this.target;
        L3.c_2 failure = new L3.c_2(e);
        if (n_2.y.j(future, null, failure)) {
            n_2.d(future);
        }
    }

    /**
     * Passes the body to the k_2 held in target and wraps the result, so a null result becomes
     * Optional.empty().
     */
    @Override
    public Object e(Object value) {
        I_2 body = (I_2) value;
        return Optional.ofNullable(((k_2) target).e(body));
    }

    /**
     * f and g forward unchanged to the Q2.c_2 held in target.
     */
    @Override
    public void f(int value) {
        ((Q2.c_2) target).f(value);
    }

    @Override
    public void g() {
        ((Q2.c_2) target).g();
    }

    /**
     * Builds a J1.j_2 from the Context in the S4.c_2 held in target and the static J1.j_2.w;
     * Integer.valueOf only boxes w before it is unboxed into intValue.
     */
    @Override
    public Object get() {
        Context context = (Context) ((S4.c_2) this.target).u;
        int intValue = Integer.valueOf(J1.j_2.w);
        return new J1.j_2(intValue, context, "com.google.android.datatransport.events");
    }

    @Override
    public void h(o_2 call, G_2 response) {
        q_2 future = (q_2) this.target;
        if (n_2.y.j(future, null, response)) {
            n_2.d(future);
        }
    }

    /**
     * Returns 0 for every index.
     */
    @Override
    public long i(int index) {
        return 0L;
    }

    @Override
    public int j() {
        return ((ContentInfo) target).getFlags();
    }

    /**
     * Returns target cast to Type; it fails unless target was set to a Type.
     */
    @Override
    public Type k() {
        return (Type) target;
    }

    /**
     * Stores insets.a() and the a and c values of insets.a.j() in the m, n and o fields of the
     * E3.j_2 in target, calls its e(), and returns the same insets object.
     */
    @Override
    public x0_2 l(View view, x0_2 insets) {
        int value = insets.a();
        E3.j_2 listener = (E3.j_2) this.target;
        listener.m = value;
        v0_2 impl = insets.a;
        listener.n = impl.j().a;
        listener.o = impl.j().c;
        listener.e();
        return insets;
    }

    @Override
    public ContentInfo m() {
        return (ContentInfo) target;
    }

    /**
     * Returns the List held in target, whatever the timestamp.
     */
    @Override
    public List n(long timeUs) {
        return (List) target;
    }

    /**
     * Reads L2.a_2.j under the lock on L2.a_2.i. When it is false, an IOException wrapping a
     * ConcurrentModificationException is logged and u(true) is called on the callback's a;
     * otherwise callback.a() runs.
     */
    @Override
    public void o(N_2 loadable, long elapsedRealtimeMs, long loadDurationMs) {
        u2.d_2 callback = (u2.d_2) this.target;
        boolean initialized;
        synchronized (L2.a_2.i) {
            initialized = L2.a_2.j;
        }
        if (!initialized) {
            IOException e = new IOException(new ConcurrentModificationException());
            u2.h_2 source = callback.a;
            L2.a_2.s("DashMediaSource", "Failed to resolve time offset.", e);
            source.u(true);
            return;
        }
        callback.a();
    }

    @Override
    public void onFailure(retrofit2.Call call, Throwable e) {
        // Kinds 13 and 14 end the loading state and show a ServerPickerDialog only when
        // fragment.g() is non-null, is not finishing, and no items have loaded yet, so a failure
        // after earlier data leaves that data in place.
        switch (kind) {
            case 13:
                {
                    HighlightsFragment fragment = (HighlightsFragment) this.target;
                    fragment.setLoadingVisible(false);
                    if (fragment.g() != null && !fragment.g().isFinishing()) {
                        ArrayList items = fragment.items;
                        if (items == null || items.isEmpty()) {
                            new ServerPickerDialog(fragment.g(), new DelayedAction(this, 15)).show();
                        }
                    }
                    return;
                }
            case 14:
                {
                    LiveMatchesFragment fragment = (LiveMatchesFragment) this.target;
                    fragment.setLoading(false);
                    if (fragment.g() != null && !fragment.g().isFinishing()) {
                        ArrayList items = fragment.items;
                        if (items == null || items.isEmpty()) {
                            new ServerPickerDialog(fragment.g(), new DelayedAction(this, 17)).show();
                        }
                    }
                    return;
                }
            // Kind 15 handles failure exactly like success: a DeferredAction built with 1 is run
            // on fragment.g()'s UI thread when g() is non-null.
            case 15:
                {
                    LoginFragment fragment = (LoginFragment) this.target;
                    if (fragment.g() != null) {
                        fragment.g().runOnUiThread(new DeferredAction(fragment, 1));
                    }
                    return;
                }
            default:
                {
                    RedeemFragment fragment = (RedeemFragment) this.target;
                    // Nothing happens unless fragment.p() is true; otherwise the progress view is
                    // hidden (8 is View.GONE), the button is enabled again, and a failure dialog
                    // shows the throwable's message after "Connection Failed: ".
                    if (fragment.p()) {
                        View progressLoading = fragment.progressLoading;
                        progressLoading.setVisibility(8);
                        View btnRedeem = fragment.btnRedeem;
                        btnRedeem.setEnabled(true);
                        fragment.showResultDialog("\u1001\u103b\u102d\u1010\u103a\u1006\u1000\u103a\u1019\u103e\u102f \u1019\u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1015\u102b",
                                "Connection Failed: " + e.getMessage(), false);
                    }
                    return;
                }
        }
    }

    @Override
    public void onResponse(retrofit2.Call call, Response response) {
        switch (kind) {
            case 13:
                {
                    HighlightsFragment fragment = (HighlightsFragment) this.target;
                    fragment.setLoadingVisible(false);
                    try {
                        LiveMatchesRp body = (LiveMatchesRp) response.body();
                        // Only a body with a non-null, non-empty match list counts as data; a null
                        // body, an empty list or any exception while handling it shows the empty
                        // title and makes the layout visible (0 is View.VISIBLE).
                        if (body != null && body.getDradelin() != null && body.getDradelin().size() > 0) {
                            if (body.getDradelin() != null) {
                                List<LiveMatchesRp.Dradelin> matches = body.getDradelin();
                                fragment.setLoadingVisible(false);
                                if (fragment.g() != null && matches != null && !matches.isEmpty()) {
                                    // Adapter errors are caught here, so items, the preference and
                                    // the layout are still updated even when adding rows fails
                                    // partway through.
                                    try {
                                        for (LiveMatchesRp.Dradelin match : matches) {
                                            fragment.rowsAdapter.add(match);
                                        }
                                    } catch (Exception e) {
                                        fragment.setLoadingVisible(false);
                                    }
                                }
                                // onFailure checks items, so once this list is filled a later
                                // failure does not open the server dialog.
                                fragment.items.addAll(body.getDradelin());
                                ApiServerLoad apiServerLoad = fragment.apiServer;
                                SharedPreferences.Editor editor = apiServerLoad.editor;
                                // Writes false for "live2", then hides the layout that holds the
                                // empty message.
                                editor.putBoolean("live2", false);
                                editor.apply();
                                fragment.contentLayout.setVisibility(8);
                            }
                        } else {
                            fragment.titleView.setText("No Highlights Available");
                            fragment.contentLayout.setVisibility(0);
                        }
                    } catch (Exception e) {
                        fragment.setLoadingVisible(false);
                        fragment.titleView.setText("No Highlights Available");
                        fragment.contentLayout.setVisibility(0);
                    }
                    return;
                }
            case 14:
                {
                    // Same flow as kind 13, using the "live1" preference and contentView, except
                    // that setLoading(false) is called inside every branch instead of once at the
                    // start.
                    LiveMatchesFragment fragment = (LiveMatchesFragment) this.target;
                    try {
                        LiveMatchesRp body = (LiveMatchesRp) response.body();
                        if (body != null && body.getDradelin() != null && body.getDradelin().size() > 0) {
                            if (body.getDradelin() != null) {
                                List<LiveMatchesRp.Dradelin> matches = body.getDradelin();
                                fragment.setLoading(false);
                                if (fragment.g() != null && matches != null && !matches.isEmpty()) {
                                    try {
                                        for (LiveMatchesRp.Dradelin match : matches) {
                                            fragment.rowsAdapter.add(match);
                                        }
                                    } catch (Exception e) {
                                        fragment.setLoading(false);
                                    }
                                }
                                fragment.items.addAll(body.getDradelin());
                                fragment.setLoading(false);
                                ApiServerLoad apiServerLoad = fragment.apiServer;
                                SharedPreferences.Editor editor = apiServerLoad.editor;
                                editor.putBoolean("live1", false);
                                editor.apply();
                                fragment.contentView.setVisibility(8);
                            }
                        } else {
                            fragment.setLoading(false);
                            fragment.titleView.setText("No Live Streams");
                            fragment.contentView.setVisibility(0);
                        }
                    } catch (Exception e) {
                        fragment.titleView.setText("No Live Streams");
                        fragment.contentView.setVisibility(0);
                        fragment.setLoading(false);
                    }
                    return;
                }
            case 15:
                {
                    LoginFragment fragment = (LoginFragment) this.target;
                    if (fragment.g() != null) {
                        fragment.g().runOnUiThread(new DeferredAction(fragment, 1));
                    }
                    return;
                }
            default:
                {
                    RedeemFragment fragment = (RedeemFragment) this.target;
                    if (fragment.p()) {
                        View progressLoading = fragment.progressLoading;
                        progressLoading.setVisibility(8);
                        View btnRedeem = fragment.btnRedeem;
                        btnRedeem.setEnabled(true);
                        // The body may be null, so every field lookup below first checks
                        // targetObj.
                        JsonObject targetObj = (JsonObject) response.body();
                        // The result may be wrapped in an object or in the first element of an array.
                        if (targetObj != null && targetObj.has("THUTA_TV") && targetObj.get("THUTA_TV").isJsonObject()) {
                            targetObj = targetObj.getAsJsonObject("THUTA_TV");
                        } else if (targetObj != null && targetObj.has("THUTA_TV") && targetObj.get("THUTA_TV").isJsonArray()
                                && targetObj.getAsJsonArray("THUTA_TV").size() > 0
                                && targetObj.getAsJsonArray("THUTA_TV").get(0).isJsonObject()) {
                            targetObj = targetObj.getAsJsonArray("THUTA_TV").get(0).getAsJsonObject();
                        }
                        // status becomes "error" when the field is missing or JSON null, so a
                        // reply without a status counts as a failure.
                        String status = targetObj != null && targetObj.has("status") && !targetObj.get("status").isJsonNull()
                                ? targetObj.get("status").getAsString() : "error";
                        String message;
                        if (targetObj != null && targetObj.has("message") && !targetObj.get("message").isJsonNull()) {
                            message = targetObj.get("message").getAsString();
                        } else {
                            message = "Promo Code \u1019\u1019\u103e\u1014\u103a\u1000\u1014\u103a\u1015\u102b";
                        }
                        // Success requires both response.isSuccessful() and a status of exactly
                        // "success"; anything else shows the failure dialog with the message.
                        if (response.isSuccessful() && "success".equals(status)) {
                            long points;
                            // Keeps the previous fragment.points when remaining_point is missing
                            // or null, or when n6.n_2.L returns null; for example, with 50 points
                            // and no field the label reads "50 Pts".
                            if (targetObj != null && targetObj.has("remaining_point") && !targetObj.get("remaining_point").isJsonNull()) {
                                String remainingPoint = targetObj.get("remaining_point").getAsString();
                                Long parsed = n6.n_2.L(remainingPoint);
                                points = parsed != null ? parsed.longValue() : fragment.points;
                            } else {
                                points = fragment.points;
                            }
                            fragment.points = points;
                            TextView tvUserPoints = fragment.tvUserPoints;
                            tvUserPoints.setText(fragment.points + " Pts");
                            String expireDate;
                            if (targetObj != null && targetObj.has("new_expire_date") && !targetObj.get("new_expire_date").isJsonNull()) {
                                expireDate = targetObj.get("new_expire_date").getAsString();
                            } else {
                                expireDate = null;
                            }
                            // A null or empty new_expire_date leaves the saved expiry and the
                            // "status" preference untouched; a non-empty value is saved, sets
                            // "status" to "active", and is shown after "Expire: ".
                            if (expireDate != null && expireDate.length() != 0) {
                                ApiServerLoad apiServerLoad = fragment.apiServerLoad;
                                apiServerLoad.saveExpire(expireDate);
                                ApiServerLoad apiServerLoad1 = fragment.apiServerLoad;
                                SharedPreferences.Editor editor = apiServerLoad1.editor;
                                editor.putString("status", "active");
                                editor.apply();
                                TextView tvCurrentExpire = fragment.tvCurrentExpire;
                                tvCurrentExpire.setText("Expire: ".concat(expireDate));
                            }
                            // The promo-code field is cleared only on success, so after a failure
                            // the entered code stays in the field.
                            TextView etPromoCode = fragment.etPromoCode;
                            etPromoCode.setText("");
                            // The success text is the message, then an expiry line whenever
                            // expireDate is non-null, then the remaining points; an empty but
                            // non-null expireDate still adds the expiry line with nothing after
                            // the label.
                            fragment.showResultDialog("Promo Code \u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1015\u102b\u101e\u100a\u103a! \ud83c\udf89",
                                    message
                                    + (expireDate != null
                                    ? "\nVIP \u101e\u1000\u103a\u1010\u1019\u103a\u1038\u1000\u102f\u1014\u103a\u1006\u102f\u1036\u1038\u1019\u100a\u1037\u103a\u101b\u1000\u103a: "
                                    .concat(expireDate) : "")
                                    + "\n\u101c\u1000\u103a\u1000\u103b\u1014\u103a Point: " + fragment.points + " Points",
                                    true);
                        } else {
                            fragment.showResultDialog("\u101c\u1032\u101c\u103e\u101a\u103a\u1019\u103e\u102f \u1019\u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1015\u102b",
                                    message, false);
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public int p() {
        return ((ContentInfo) target).getSource();
    }

    /**
     * findNodeInfo and createNodeInfo return null, and performAction returns false, for any input.
     */
    public i_2 findNodeInfo(int virtualViewId) {
        return null;
    }

    /**
     * Logs the load error, calls u(true) on the a of the u2.d_2 in target, and returns Q_2.e;
     * errorCount is not read.
     */
    @Override
    public K r(N_2 loadable, IOException e, int errorCount) {
        u2.h_2 source = ((u2.d_2) target).a;
        L2.a_2.s("DashMediaSource", "Failed to resolve time offset.", e);
        source.u(true);
        return Q_2.e;
    }

    /**
     * Creates a Q6.h_2 for the call, registers an S4.c_2 wrapping it (built with 24) through
     * call.n, and then returns that Q6.h_2.
     */
    @Override
    public Object s(x_2 call) {
        Q6.h_2 future = new Q6.h_2(call);
        call.n(new S4.c_2(future, 24));
        return future;
    }

    @Override
    public String toString() {
        // Only kind 19 prints the wrapped ContentInfo; every other kind uses Object.toString.
        switch (kind) {
            case 19:
                return "ContentInfoCompat{" + (ContentInfo) target + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Takes no action for any arguments.
     */
    @Override
    public void u(N_2 loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {}

    public i_2 createNodeInfo(int virtualViewId) {
        return null;
    }

    /**
     * Returns 1 on every call.
     */
    @Override
    public int w() {
        return 1;
    }

    /**
     * Resolves a subdirectory of the cache directory of the Context held in the A1.b_2 in target;
     * a plain file with that name is deleted first, so that mkdirs can create the directory in its
     * place.
     */
    public File getCacheDirectory() {
        A1.b_2 provider = (A1.b_2) this.target;
        File file = new File(((Context) provider.u).getCacheDir(), "lottie_network_cache");
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    /**
     * Copies the stream in 1024-byte chunks into a cache file whose name carries ".temp" before
     * the extension, and returns that file. The output is closed in an inner finally and the input
     * stream in an outer one, so the caller's stream is closed even when the file cannot be
     * opened.
     */
    public File writeToCache(String url, InputStream stream, FileExtension extension) throws IOException {
        String fileName = cacheFileName(url, extension, true);
        File file = new File(getCacheDirectory(), fileName);
        try {
            OutputStream output = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = stream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    output.write(buffer, 0, read);
                }
                output.flush();
            } finally {
                output.close();
            }
        } finally {
            stream.close();
        }
        return file;
    }

    /**
     * Used by the callback kinds; target is stored as given, and its type must match what the
     * methods for that kind cast it to.
     */
    public NetworkCallbackHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 21 builds a Q.k_2 on API 26 and above or a Q.j_2 below, each given this handler; every
     * other kind gets an empty LinkedHashSet as target.
     */
    public NetworkCallbackHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 21:
                if (Build.VERSION.SDK_INT >= 26) {
                    target = new Q.k_2(this);
                } else {
                    target = new Q.j_2(this);
                }
                return;
            default:
                target = new LinkedHashSet<>();
                return;
        }
    }

    /**
     * Sets kind 6 and sizes the E5.n_2 target in bytes; 0x100000 is
     * ApplicationInfo.FLAG_LARGE_HEAP. For example, a memory class of 256 gives 256 × 1048576 / 7
     * = 38347922, because the long division truncates.
     */
    public NetworkCallbackHandler(Context context) {
        kind = 6;
        StringBuilder builder = J.a;
        ActivityManager systemService = (ActivityManager) context.getSystemService("activity");
        // One seventh of the app's memory class, using the large heap class when the app requests it.
        int maxSize = (int) (((context.getApplicationInfo().flags & 0x100000) != 0 ? systemService.getLargeMemoryClass()
                : systemService.getMemoryClass()) * 1048576L / 7L);
        target = new E5.n_2(maxSize);
    }

    /**
     * Kind 3 uses an executor with no core threads and no upper bound. Each task is handed over
     * through a SynchronousQueue, so a new thread starts whenever none is idle, and idle threads
     * end after 60 seconds.
     */
    public NetworkCallbackHandler(A6.i_2 threadFactory) {
        kind = 3;
        target = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory);
    }

    /**
     * Kind 19: info.getClass() throws NullPointerException for null, so a null ContentInfo fails
     * here rather than later in b, j, m or p.
     */
    public NetworkCallbackHandler(ContentInfo info) {
        kind = 19;
        info.getClass();
        target = (ContentInfo) info;
    }
}
