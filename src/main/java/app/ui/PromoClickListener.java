/*
 * Handles clicks for the promo code screen, with the role fixed by type. Type 0 is for the promo
 * field and only raises the soft keyboard. Any other type redeems the code. It hides the keyboard,
 * checks login, and reads the entered code. It then builds a JSON request from the stored account
 * fields plus that code and enqueues it, so the result arrives later in NetworkCallbackHandler
 * with the fragment. While the call is pending, the progress bar is visible and the redeem button
 * disabled. This class restores them only when building or enqueueing the call throws.
 */
package app.ui;

import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.diagnostic.QrCodeDialog2;
import app.net.ApiClientFactory;
import app.net.ApiService;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dradelin.response.Api;
import com.dradelin.utility.ApiServerLoad;
import network.NetworkCallbackHandler;

public final class PromoClickListener implements View.OnClickListener {
    // 0: shows the keyboard for the promo code field, otherwise: redeems the entered code
    public final int type;
    /**
     * May be null, because the fragment passes whatever the system service lookup returned, so
     * every use below is null-guarded.
     */
    public final InputMethodManager inputMethodManager;
    public final RedeemFragment fragment;

    public PromoClickListener(InputMethodManager inputMethodManager, RedeemFragment redeemFragment, int type) {
        this.type = type;
        this.inputMethodManager = inputMethodManager;
        this.fragment = redeemFragment;
    }

    @Override
    public final void onClick(View view) {
        String str;
        int i = this.type;
        RedeemFragment redeemFragment = this.fragment;
        InputMethodManager inputMethodManager = this.inputMethodManager;
        switch (i) {
            case 0:
                // With no input method manager a tap on the field does nothing further.
                if (inputMethodManager != null) {
                    // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                    inputMethodManager.showSoftInput(redeemFragment.etPromoCode, 1);
                    return;
                }
                return;
            default:
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(redeemFragment.etPromoCode.getWindowToken(), 0);
                }
                // A logged-out user gets the QR dialog, and no request is built or sent.
                if (!redeemFragment.apiServerLoad.getLoginStatus()) {
                    new QrCodeDialog2(redeemFragment.K(), 0).show();
                    return;
                }
                Editable text = redeemFragment.etPromoCode.getText();
                // A null Editable or null text becomes "", so the blank check below still catches
                // it.
                if (text == null || (str = text.toString()) == null) {
                    str = "";
                }
                // The result of n6.g.l0 on the raw text is what gets both checked for emptiness
                // and sent as promo_code.
                String obj = n6.g.l0(str).toString();
                // A blank code shows a failure dialog (false flag) and returns before the progress
                // bar or button change, so the button stays enabled.
                if (obj.length() == 0) {
                    redeemFragment.showResultDialog("Promo Code \u101c\u102d\u102f\u1021\u1015\u103a\u1015\u102b\u101e\u100a\u103a", "\u1000\u103b\u1031\u1038\u1007\u1030\u1038\u1015\u103c\u102f\u104d Promo Code \u1005\u102c\u101e\u102c\u1038\u1021\u102c\u1038 \u101b\u102d\u102f\u1000\u103a\u1011\u100a\u1037\u103a\u1015\u1031\u1038\u1015\u102b\u1001\u1004\u103a", false);
                    return;
                }
                // This hides the keyboard a second time through a manager fetched from the
                // fragment's own context, which still works when the constructor's manager was
                // null. Any exception here is ignored so redemption continues.
                try {
                    Object systemService = redeemFragment.K().getSystemService("input_method");
                    if (!(systemService instanceof InputMethodManager)) {
                        systemService = null;
                    }
                    InputMethodManager inputMethodManager2 = (InputMethodManager) systemService;
                    if (inputMethodManager2 != null) {
                        inputMethodManager2.hideSoftInputFromWindow(redeemFragment.etPromoCode.getWindowToken(), 0);
                    }
                } catch (Exception unused) {
                }
                // 0 is View.VISIBLE; disabling the button keeps a second tap from enqueueing a
                // duplicate request while this one is pending.
                redeemFragment.progressLoading.setVisibility(0);
                redeemFragment.btnRedeem.setEnabled(false);
                String apiKey = redeemFragment.apiServerLoad.getApiKey();
                String username = redeemFragment.apiServerLoad.getUsername();
                String name = redeemFragment.apiServerLoad.getName();
                String password = redeemFragment.apiServerLoad.getPassword();
                String nativeAppKey = redeemFragment.apiServerLoad.getNativeAppKey();
                String nativeAppCode = redeemFragment.apiServerLoad.getNativeAppCode();
                // The base object is the serialized Api(apiKey), and the properties added below
                // join it. For a code "ABC" the body gains "promo_code":"ABC" next to the account
                // fields. Gson's addProperty replaces any same-named key already in the tree.
                Gson gson = new Gson();
                Api api = new Api(apiKey);
                JsonElement jsonTree = gson.toJsonTree(api);
                JsonObject asJsonObject = jsonTree.getAsJsonObject();
                asJsonObject.addProperty("username", username);
                asJsonObject.addProperty("name", name);
                asJsonObject.addProperty("password", password);
                asJsonObject.addProperty("key", nativeAppKey);
                asJsonObject.addProperty("code", nativeAppCode);
                asJsonObject.addProperty("apikey", apiKey);
                asJsonObject.addProperty("user_id", redeemFragment.apiServerLoad.getId());
                asJsonObject.addProperty("promo_code", obj);
                // The JSON text is passed through d_2.E, and that result is the first argument of
                // redeemPromoCode, with the plain apiKey as the second.
                String payload = com.bumptech.glide.d_2.E(asJsonObject.toString());
                try {
                    // The base URL comes from d_2.k over the app key, app code and stored link,
                    // and a new Retrofit client is made on every click. enqueue returns at once,
                    // and the response goes to NetworkCallbackHandler with code 16.
                    ApiServerLoad apiServerLoad = redeemFragment.apiServerLoad;
                    ((ApiService) ApiClientFactory.createRetrofit(com.bumptech.glide.d_2.k(nativeAppKey, nativeAppCode, apiServerLoad.getLink())).m())
                            .redeemPromoCode(payload, apiKey).enqueue(new NetworkCallbackHandler(redeemFragment, 16));
                    return;
                } catch (Exception e3) {
                    // 8 is View.GONE; the UI is put back to its idle state and the exception
                    // message is shown in a failure dialog.
                    redeemFragment.progressLoading.setVisibility(8);
                    redeemFragment.btnRedeem.setEnabled(true);
                    redeemFragment.showResultDialog("\u1001\u103b\u102d\u1010\u103a\u1006\u1000\u103a\u1019\u103e\u102f \u1019\u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1015\u102b", "Error: " + e3.getMessage(), false);
                    return;
                }
        }
    }
}
