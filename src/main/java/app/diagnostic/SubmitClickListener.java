/*
 * Handles clicks on ActionDialog's two buttons. Action 0 dismisses the dialog and, when the
 * dialog's host is set, sends a logout request built from the login fragment's stored credentials;
 * any other action only dismisses. The request body is a JSON object seeded from the API key and
 * extended with account and device fields. It is then passed through d_2.E before
 * ApiService.logout enqueues it.
 */
package app.diagnostic;

import android.content.ContentResolver;
import android.provider.Settings;
import android.view.View;

import app.net.ApiService;
import app.ui.LoginFragment;

import app.dialog.DialogListener;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import network.NetworkCallbackHandler;

import app.util.JsonUtils;

public final class SubmitClickListener implements android.view.View.OnClickListener {

    public final int action;
    public final ActionDialog dialog;

    public SubmitClickListener(ActionDialog actionDialog, int action) {
        this.action = action;
        this.dialog = actionDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ActionDialog actionDialog2 = this.dialog;
                actionDialog2.dismiss();
                // The host must be a DialogListener whose owner is a LoginFragment, or these casts
                // throw; a null host skips the request.
                DialogListener dialogListener = (DialogListener) actionDialog2.host;
                if (dialogListener != null) {
                    LoginFragment loginFragment = (LoginFragment) dialogListener.owner;
                    String apiKey = loginFragment.apiServer.getApiKey();
                    String nativeAppKey = loginFragment.apiServer.getNativeAppKey();
                    String nativeAppCode = loginFragment.apiServer.getNativeAppCode();
                    String userId = loginFragment.apiServer.getId();
                    String username = loginFragment.apiServer.getUsername();
                    String phoneNumber = loginFragment.apiServer.getName();
                    String password = loginFragment.apiServer.getPassword();

                    ContentResolver cr = loginFragment.i().getContentResolver();
                    // The device field is the platform ANDROID_ID, read through the content
                    // resolver of loginFragment.i().
                    String devicesId = Settings.Secure.getString(cr, "android_id");
                    // Later addProperty calls replace any keys of the same name parsed from the
                    // API key, so these values win.
                    JsonObject newServerDT = JsonUtils.parseJson(apiKey, new Gson());
                    newServerDT.addProperty("username", username);
                    newServerDT.addProperty("name", phoneNumber);
                    newServerDT.addProperty("password", password);
                    newServerDT.addProperty("apikey", apiKey);
                    newServerDT.addProperty("key", nativeAppKey);
                    newServerDT.addProperty("code", nativeAppCode);
                    newServerDT.addProperty("user_id", userId);
                    newServerDT.addProperty("devices_id", devicesId);
                    String newValue = com.bumptech.glide.d_2.E(newServerDT.toString());
                    ApiService logoutServerDT = JsonUtils.createService(loginFragment.apiServer, nativeAppKey, nativeAppCode);
                    // The call is asynchronous, and its result is handled by a
                    // NetworkCallbackHandler given the fragment and the number 15.
                    logoutServerDT.logout(newValue, apiKey).enqueue(new NetworkCallbackHandler(loginFragment, 15));
                    return;
                }
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
