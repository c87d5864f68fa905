/*
 * One click listener serves three dialogs and picks its action from kind, which each constructor
 * fixes together with what target and payload hold. Kind 0 closes the dialog and asks the system
 * to install a package file kept in the app's myappdata folder. Kind 1 stores a notice id in
 * shared preferences and then closes. Any other kind closes the dialog, shows the fragment's
 * loading view and starts a points exchange request for the given plan. The fields are set once
 * and read only in onClick, so the casts there depend on the constructor that chose kind.
 */
package app.details;

import app.ui.PlansFragment;
import app.net.ApiClientFactory;
import app.net.ApiService;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.bumptech.glide.d_2;
import com.dradelin.R;
import com.google.android.gms.internal.measurement.H1_2;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dradelin.activity.MainActivity;
import com.dradelin.response.Api;
import com.dradelin.response.ExchangePlan;
import com.dradelin.utility.ApiServerLoad;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * 0, 1 or 2, set by the constructor used; onClick treats any value other than 0 and 1 like 2.
     */
    public final int kind;
    public final Dialog dialog;
    /**
     * A MainActivity, SharedPreferences or PlansFragment, matching kind.
     */
    public final Object target;
    /**
     * A file name String, a notice id String or an ExchangePlan, matching kind.
     */
    public final Object payload;

    /**
     * Kind 0: fileName must name a file directly inside filesDir/myappdata, the folder
     * ApkDownloadTask writes to.
     */
    public ActionClickListener(MainActivity activity, Dialog dialog, String fileName) {
        this.kind = 0;
        this.target = activity;
        this.dialog = dialog;
        this.payload = fileName;
    }

    /**
     * Kind 1: the argument order differs from the other constructors; a null or blank id is
     * accepted and simply not stored.
     */
    public ActionClickListener(String apkFileName, SharedPreferences prefs, Dialog dialog) {
        this.kind = 1;
        this.payload = apkFileName;
        this.target = prefs;
        this.dialog = dialog;
    }

    /**
     * Kind 2: the fragment must already have progressLoading and apiServerLoad set, or the click
     * throws.
     */
    public ActionClickListener(Dialog dialog, PlansFragment fragment, ExchangePlan plan) {
        this.kind = 2;
        this.dialog = dialog;
        this.target = fragment;
        this.payload = plan;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int i4 = MainActivity.DEFAULT_STATE;
                MainActivity activity = (MainActivity) this.target;
                activity.getClass();
                Dialog dialog = this.dialog;
                dialog.dismiss();
                Context context = activity;
                // The authority must match a FileProvider declared for the app, or getUriForFile
                // throws IllegalArgumentException. For example, payload app.apk resolves to
                // filesDir/myappdata/app.apk.
                Uri uriForFile = FileProvider.getUriForFile(context, "com.dradelin", new File(new File(context.getFilesDir(), "myappdata") + "/" + ((String) this.payload)));
                Intent intent = new Intent("android.intent.action.VIEW", uriForFile);
                intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the installer read the
                // content URI.
                intent.addFlags(1);
                context.startActivity(intent);
                return;
            case 1:
                String str = (String) this.payload;
                // A null or blank id is skipped, so any stored id is kept; the dialog is dismissed
                // either way.
                if (str != null && !str.trim().isEmpty()) {
                    ((SharedPreferences) this.target).edit().putString("last_shown_notice_id", str).apply();
                }
                this.dialog.dismiss();
                return;
            default:
                PlansFragment fragment = (PlansFragment) this.target;
                // These checks throw at once if the fragment or plan was null.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ExchangePlan plan = (ExchangePlan) this.payload;
                Intrinsics.checkNotNullParameter(plan, "$plan");
                this.dialog.dismiss();
                View progressLoading = fragment.progressLoading;
                // throwUninitializedPropertyAccessException always throws, so throw null is never
                // reached; the same guard repeats before every read of progressLoading and
                // apiServerLoad.
                if (progressLoading == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressLoading");
                    throw null;
                }
                // 0 is View.VISIBLE; the catch below sets 8 (View.GONE) if the request cannot be
                // started.
                progressLoading.setVisibility(0);
                ApiServerLoad apiServerLoad = fragment.apiServerLoad;
                if (apiServerLoad == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("apiServerLoad");
                    throw null;
                }
                String apiKey = apiServerLoad.getApiKey();
                ApiServerLoad apiServerLoad2 = fragment.apiServerLoad;
                if (apiServerLoad2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("apiServerLoad");
                    throw null;
                }
                String username = apiServerLoad2.getUsername();
                ApiServerLoad apiServerLoad3 = fragment.apiServerLoad;
                if (apiServerLoad3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("apiServerLoad");
                    throw null;
                }
                String name = apiServerLoad3.getName();
                ApiServerLoad apiServerLoad4 = fragment.apiServerLoad;
                if (apiServerLoad4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("apiServerLoad");
                    throw null;
                }
                String password = apiServerLoad4.getPassword();
                ApiServerLoad apiServerLoad5 = fragment.apiServerLoad;
                if (apiServerLoad5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("apiServerLoad");
                    throw null;
                }
                String nativeAppKey = apiServerLoad5.getNativeAppKey();
                ApiServerLoad apiServerLoad6 = fragment.apiServerLoad;
                if (apiServerLoad6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("apiServerLoad");
                    throw null;
                }
                String nativeAppCode = apiServerLoad6.getNativeAppCode();
                // The body starts from Gson's tree of Api(apiKey) and then gains the account
                // fields, the plan id and its point cost. apikey goes both into the body and into
                // the call's second argument.
                JsonObject currentRequestData = new Gson().toJsonTree(new Api(apiKey)).getAsJsonObject();
                currentRequestData.addProperty("username", username);
                currentRequestData.addProperty("name", name);
                currentRequestData.addProperty("password", password);
                currentRequestData.addProperty("key", nativeAppKey);
                currentRequestData.addProperty("code", nativeAppCode);
                currentRequestData.addProperty("apikey", apiKey);
                ApiServerLoad apiServerLoad7 = fragment.apiServerLoad;
                if (apiServerLoad7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("apiServerLoad");
                    throw null;
                }
                currentRequestData.addProperty("user_id", apiServerLoad7.getId());
                currentRequestData.addProperty("plan_id", plan.getPlanId());
                currentRequestData.addProperty("point", Long.valueOf(plan.getExchangePoint()));
                // The JSON text passes through d_2.E, and exchangePoints receives that result
                // rather than the raw JSON.
                String encryptedPayload = d_2.E(currentRequestData.toString());
                try {
                    // The base URL comes from d_2.k with the key, the code and the stored link.
                    // enqueue runs the call asynchronously, and H1_2 receives the fragment and
                    // plan for the reply.
                    ApiServerLoad apiServerLoad8 = fragment.apiServerLoad;
                    if (apiServerLoad8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("apiServerLoad");
                        throw null;
                    }
                    ((ApiService) ApiClientFactory.createRetrofit(d_2.k(nativeAppKey, nativeAppCode, apiServerLoad8.getLink())).m()).exchangePoints(encryptedPayload, apiKey).enqueue(new H1_2(fragment, 24, plan));
                    return;
                } catch (Exception e4) {
                    View progressLoading2 = fragment.progressLoading;
                    if (progressLoading2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("progressLoading");
                        throw null;
                    }
                    progressLoading2.setVisibility(8);
                    fragment.showStatusDialog(fragment.getString(R.string.exchange_error_title), fragment.getString(R.string.exchange_error_message), false);
                    return;
                }
        }
    }
}
