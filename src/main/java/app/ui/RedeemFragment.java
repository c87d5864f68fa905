/*
 * Builds the promo redemption screen and shows result dialogs. x inflates the layout and reads
 * account state from ApiServerLoad. It fills in name, expiry and points, using placeholders and a
 * QR dialog when logged out. It then enqueues an exchange-plans request whose response goes to
 * ResponseCallbackHandler, and wires the promo field and redeem button to the listener classes.
 * Those listeners read etPromoCode, btnRedeem, progressLoading and apiServerLoad straight from
 * this fragment, so x must have run before any of them fire. showResultDialog shows a
 * title-and-message modal in success or failure styling.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.details.DialogDismissListener;
import app.diagnostic.QrCodeDialog2;
import app.net.ApiClientFactory;
import app.net.ApiService;
import app.scanner.ScanTask;
import com.dradelin.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dradelin.response.Api;
import com.dradelin.utility.ApiServerLoad;
import network.ResponseCallbackHandler;

public final class RedeemFragment extends androidx.fragment.app.q_2 {

    /**
     * Created in x; the listeners and the redeem path read account fields through it.
     */
    public ApiServerLoad apiServerLoad;
    public Button btnRedeem;
    public EditText etPromoCode;
    /**
     * Not assigned in this class, so unless set before x runs it stays 0 and the label reads "0
     * Pts".
     */
    public long points;
    public ProgressBar progressLoading;
    public TextView tvCurrentExpire;
    public TextView tvUserPoints;
    public TextView tvUsername;

    @Override
    public final View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String str;
        String str2;
        View inflate = inflater.inflate(R.layout.fragment_redeem, container, false);
        Context context = L();
        this.apiServerLoad = new ApiServerLoad(context);
        // The found views are cast without null checks, so a missing id only fails later, at first
        // use.
        View findViewById = inflate.findViewById(2131428371);
        this.tvUsername = (TextView) findViewById;
        View findViewById2 = inflate.findViewById(2131428338);
        this.tvCurrentExpire = (TextView) findViewById2;
        View findViewById3 = inflate.findViewById(2131428370);
        this.tvUserPoints = (TextView) findViewById3;
        View findViewById4 = inflate.findViewById(2131427668);
        this.etPromoCode = (EditText) findViewById4;
        View findViewById5 = inflate.findViewById(2131427488);
        this.btnRedeem = (Button) findViewById5;
        View findViewById6 = inflate.findViewById(2131428117);
        this.progressLoading = (ProgressBar) findViewById6;
        // Being logged out shows the dialog but does not stop the method: placeholders are shown
        // and the request below is still sent.
        if (!this.apiServerLoad.getLoginStatus()) {
            new QrCodeDialog2(K(), 0).show();
        }
        if (this.apiServerLoad.getLoginStatus()) {
            str = this.apiServerLoad.getUser();
        } else {
            str = "Guest User";
        }
        if (this.apiServerLoad.getLoginStatus()) {
            str2 = this.apiServerLoad.getExpire();
        } else {
            str2 = "N/A";
        }
        this.tvUsername.setText(str);
        this.tvCurrentExpire.setText("Expire: " + str2);
        TextView textView = this.tvUserPoints;
        textView.setText(this.points + " Pts");
        // The same account fields as the redeem request are used, but without promo_code.
        String apiKey = this.apiServerLoad.getApiKey();
        String username = this.apiServerLoad.getUsername();
        String name = this.apiServerLoad.getName();
        String password = this.apiServerLoad.getPassword();
        String nativeAppKey = this.apiServerLoad.getNativeAppKey();
        String nativeAppCode = this.apiServerLoad.getNativeAppCode();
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
        asJsonObject.addProperty("user_id", this.apiServerLoad.getId());
        String payload = com.bumptech.glide.d_2.E(asJsonObject.toString());
        try {
            // Any exception while building or enqueueing is swallowed, leaving the screen with
            // only the values set above.
            String baseUrl = com.bumptech.glide.d_2.k(nativeAppKey, nativeAppCode, this.apiServerLoad.getLink());
            ((ApiService) ApiClientFactory.createRetrofit(baseUrl).m()).getExchangePlans(payload, apiKey)
                    .enqueue(new ResponseCallbackHandler(this, 15));
        } catch (Exception unused) {
        }
        // The manager may be null; each listener below checks before using it.
        Object systemService = K().getSystemService("input_method");
        if (!(systemService instanceof InputMethodManager)) {
            systemService = null;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) systemService;
        // The same listener class serves two roles: type 0 on the field raises the keyboard, and
        // type 1 on the button redeems.
        this.etPromoCode.setOnClickListener(new PromoClickListener(inputMethodManager, this, 0));
        this.etPromoCode.setOnEditorActionListener(new PromoEditorActionListener(inputMethodManager, this));
        this.etPromoCode.setOnKeyListener(new KeyNavigationListener(inputMethodManager, 1, this));
        this.btnRedeem.setOnClickListener(new PromoClickListener(inputMethodManager, this, 1));
        // post runs ScanTask later on the field's message queue, after x has returned.
        this.etPromoCode.post(new ScanTask(inputMethodManager, 9, this));
        return inflate;
    }

    /**
     * str is the title, str2 the message, and z selects success styling. With no context from i()
     * nothing is shown.
     */
    public final void showResultDialog(String str, String str2, boolean z) {
        Context context = i();
        if (context != null) {
            Dialog dialog = new Dialog(context);
            // Feature 1 is Window.FEATURE_NO_TITLE.
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.dialog_status_modal);
            Window window = dialog.getWindow();
            if (window != null) {
                // ColorDrawable(0) is fully transparent, so only the layout's own background
                // shows.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
            Window window2 = dialog.getWindow();
            if (window2 != null) {
                // -2 is WRAP_CONTENT for both width and height.
                window2.setLayout(-2, -2);
            }
            // These lookups are not null-checked, so the layout must contain all four ids.
            TextView textView = (TextView) dialog.findViewById(2131428334);
            TextView textView2 = (TextView) dialog.findViewById(2131428333);
            ImageView imageView = (ImageView) dialog.findViewById(2131427844);
            Button button = (Button) dialog.findViewById(2131427472);
            textView.setText(str);
            textView2.setText(str2);
            // The icon is the same either way; z changes only the tint colour and the button
            // label.
            if (z) {
                imageView.setImageResource(R.drawable.ic_verified);
                imageView.setColorFilter(Color.parseColor("#4ADE80"));
                button.setText("\u1000\u1031\u102c\u1004\u103a\u1038\u1015\u102b\u1015\u103c\u102e");
            } else {
                imageView.setImageResource(R.drawable.ic_verified);
                imageView.setColorFilter(Color.parseColor("#FBBF24"));
                button.setText("\u1014\u102c\u1038\u101c\u100a\u103a\u1015\u102b\u1015\u103c\u102e");
            }
            // The button's click is handled by a DialogDismissListener bound to this dialog.
            button.setOnClickListener(new DialogDismissListener(dialog, 7));
            dialog.show();
            // Focus goes to the button after show so that D-pad input lands on it at once.
            button.requestFocus();
        }
    }
}
