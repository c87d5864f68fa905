/*
 * Shows the user's name, expiry and a list of exchange plans fetched from the server. x inflates
 * the layout, builds ApiServerLoad, binds the views and ends by calling loadPlans, which reads the
 * stored credentials, posts them and hands the reply to MultiTypeCallback. If building or
 * enqueuing the request throws, loadPlans shows the error state and a server picker whose
 * ViewRunnable calls loadPlans again. The retry button is wired through ActionClickListener, and
 * showStatusDialog is the modal that reports an outcome.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.q_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dradelin.R;
import com.dradelin.response.Api;
import com.dradelin.utility.ApiServerLoad;

import app.details.DialogDismissListener;
import app.details.FocusChangeListener;
import app.diagnostic.QrCodeDialog2;
import app.diagnostic.ServerPickerDialog;
import app.net.ApiClientFactory;
import app.net.ApiService;
import app.textinput.ActionClickListener;
import app.ui.multi.MultiTypeCallback;

public final class PlansFragment extends q_2 {
    /**
     * Holds the credentials and login data read here. It is created in x, so loadPlans must not
     * run before x.
     */
    public ApiServerLoad apiServerLoad;

    // UI Views
    public TextView tvUsername;
    public TextView tvCurrentExpire;
    public TextView tvUserPoints;
    public RecyclerView rvPlans;
    public ProgressBar progressLoading;
    public View layoutErrorState;
    public TextView tvEmpty;
    public TextView btnRetryPlans;
    public long userPoints;

    public PlansFragment() {
        super();
    }

    public void loadPlans() {
        // While a request is pending only the spinner stays visible; the error state and the list
        // are hidden.
        this.progressLoading.setVisibility(View.VISIBLE);
        this.layoutErrorState.setVisibility(View.GONE);
        this.rvPlans.setVisibility(View.GONE);

        String apiKey = this.apiServerLoad.getApiKey();
        String username = this.apiServerLoad.getUsername();
        String name = this.apiServerLoad.getName();
        String password = this.apiServerLoad.getPassword();
        String nativeKey = this.apiServerLoad.getNativeAppKey();
        String nativeCode = this.apiServerLoad.getNativeAppCode();
        // The body starts as the Gson tree of Api(apiKey), and each addProperty then adds a
        // top-level field or overwrites one with the same name.
        JsonObject requestJson = (new Gson()).toJsonTree((new Api(apiKey))).getAsJsonObject();
        requestJson.addProperty("username", username);
        requestJson.addProperty("name", name);
        requestJson.addProperty("password", password);
        requestJson.addProperty("key", nativeKey);
        requestJson.addProperty("code", nativeCode);
        requestJson.addProperty("apikey", apiKey);
        requestJson.addProperty("user_id", this.apiServerLoad.getId());
        // The serialized JSON is passed through d_2.E, and that result is the body sent. apiKey
        // also goes as the second argument of getExchangePlans.
        String finalBody = com.bumptech.glide.d_2.E(requestJson.toString());
        // enqueue is asynchronous, so this catch covers only exceptions raised while building the
        // client or queuing the call. Network failures arrive later through MultiTypeCallback.
        try {
            ((ApiService) ApiClientFactory.createRetrofit(com.bumptech.glide.d_2.k(nativeKey, nativeCode, this.apiServerLoad.getLink())).getApiService())
                    .getExchangePlans(finalBody, apiKey).enqueue(new MultiTypeCallback(this, 18));
        } catch (Exception e) {
            this.progressLoading.setVisibility(View.GONE);
            this.layoutErrorState.setVisibility(View.VISIBLE);
            this.tvEmpty.setText(R.string.empty_plans);
            // The picker needs g() to be non-null and K() not finishing; otherwise only the error
            // state shows.
            if (this.g() != null && !this.K().isFinishing()) {
                (new ServerPickerDialog(this.K(), new ViewRunnable(this, 1))).show();
            }
        }
    }

    /** The retry button's path when no activity can host the server picker: reload at once. */
    public final void onNoActivity() {
        loadPlans();
    }

    public final void showStatusDialog(String title, String message, boolean isSuccess) {
        // No dialog is built when i() returns null.
        Context context = this.i();
        if (context == null) {
            return;
        }
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_status_modal);

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // A transparent window background leaves only the inflated layout visible.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setLayout(-2, -2);
        }

        TextView titleView = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        TextView messageView = (TextView) dialog.findViewById(R.id.tv_dialog_message);
        ImageView iconView = (ImageView) dialog.findViewById(R.id.img_dialog_icon);
        Button actionButton = (Button) dialog.findViewById(R.id.btn_dialog_action);
        titleView.setText(title);
        messageView.setText(message);
        // Success and failure differ only in the icon tint and the button label.
        if (isSuccess) {
            iconView.setColorFilter(Color.parseColor("#4ADE80"));
            actionButton.setText(R.string.watch_now);
        } else {
            iconView.setColorFilter(Color.parseColor("#FBBF24"));
            actionButton.setText(R.string.ok);
        }

        actionButton.setOnClickListener(new DialogDismissListener(dialog, 5));
        dialog.show();
        // Focus is requested after show(), once the dialog's views are attached, so key input
        // starts on the action button.
        actionButton.requestFocus();
    }

    @Override
    public final View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_payments, container, false);

        // ApiServerLoad is built from L() before any view is bound, because the login checks below
        // and loadPlans read it.
        Context context = this.L();
        this.apiServerLoad = new ApiServerLoad(context);

        View findViewById = root.findViewById(R.id.tv_username);
        this.tvUsername = (TextView) findViewById;

        findViewById = root.findViewById(R.id.tv_current_expire);
        this.tvCurrentExpire = (TextView) findViewById;

        findViewById = root.findViewById(R.id.tv_user_points);
        this.tvUserPoints = (TextView) findViewById;

        findViewById = root.findViewById(R.id.rv_plans);
        this.rvPlans = (RecyclerView) findViewById;

        findViewById = root.findViewById(R.id.progress_loading);
        this.progressLoading = (ProgressBar) findViewById;

        findViewById = root.findViewById(R.id.layout_error_state);
        this.layoutErrorState = findViewById;

        findViewById = root.findViewById(R.id.tv_empty);
        this.tvEmpty = (TextView) findViewById;

        findViewById = root.findViewById(R.id.btn_retry_plans);
        this.btnRetryPlans = (TextView) findViewById;
        this.btnRetryPlans.setOnClickListener(new ActionClickListener(this, 5));
        this.btnRetryPlans.setOnFocusChangeListener(new FocusChangeListener(11));

        // A logged-out user gets QrCodeDialog2, but the screen is still filled and loadPlans still
        // runs.
        if (!this.apiServerLoad.getLoginStatus()) {
            (new QrCodeDialog2(this.K(), 0)).show();
        }

        // Logged-out users see the placeholders "Guest User" and "N/A" instead of stored values.
        String username;
        if (this.apiServerLoad.getLoginStatus()) {
            username = this.apiServerLoad.getUser();
        } else {
            username = "Guest User";
        }

        String expire;
        if (this.apiServerLoad.getLoginStatus()) {
            expire = this.apiServerLoad.getExpire();
        } else {
            expire = "N/A";
        }

        this.tvUsername.setText(username);
        this.tvCurrentExpire.setText("Expire: " + expire);
        // Comes last because loadPlans uses the views bound above.
        this.loadPlans();
        return root;
    }
}
