/*
 * Click handler whose behaviour is picked by action. Action 0 checks the form fields and,
 * depending on fragment.mode, builds one of two credential JSON bodies, passes it through d_2.E
 * and hands it to submitCredentials. Action 1 opens a full-screen ActionDialog with a
 * DialogListener as host. Any other action sends an account refresh answered by AccountCallback.
 * That refresh is gated by fragment.refreshPending, so only one request runs until the callback
 * sets the flag again.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.dradelin.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.net.ApiService;
import app.dialog.DialogListener;
import app.diagnostic.ActionDialog;
import retrofit2.Call;
import app.util.JsonUtils;

import java.util.regex.Pattern;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final LoginFragment fragment;

    public ActionClickListener(LoginFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                LoginFragment f = fragment;
                // The soft keyboard is hidden before validation; with no focused view there is no
                // window token, so that step is skipped.
                View view = f.g().getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) f.g().getSystemService("input_method");
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // Only modes "1" and "2" do anything; with any other mode the click ends after
                // hiding the keyboard.
                if (f.mode.equals("1")) {
                    String emailInput = f.emailField.getText().toString();
                    Pattern pattern = Pattern.compile("^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$");
                    if (!pattern.matcher(emailInput).matches()) {
                        Context ctx = f.i();
                        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService("layout_inflater");
                        Toast toast = JsonUtils.createToast(ctx, 1);
                        View layout = inflater.inflate(R.layout.custom_toast, null);
                        ((TextView) layout.findViewById(R.id.toast_message)).setText("Please enter valid email");
                        ((ImageView) layout.findViewById(R.id.toast_icon)).setImageResource(R.drawable.ic_error);
                        ((CardView) layout.findViewById(R.id.toast_card)).setCardBackgroundColor(ctx.getResources().getColor(R.color.toast_error));
                        toast.setView(layout);
                        toast.show();
                    } else {
                        // Checks run in order, email and then nameField, and stop at the first
                        // failure, so each click shows at most one toast. Only an exact empty
                        // string is rejected; a single space passes.
                        String passwordInput = f.nameField.getText().toString();
                        if (passwordInput.equals("")) {
                            Context ctx = f.i();
                            LayoutInflater inflater = (LayoutInflater) ctx.getSystemService("layout_inflater");
                            Toast toast = JsonUtils.createToast(ctx, 1);
                            View layout = inflater.inflate(R.layout.custom_toast, null);
                            ((TextView) layout.findViewById(R.id.toast_message)).setText("Please enter password");
                            ((ImageView) layout.findViewById(R.id.toast_icon)).setImageResource(R.drawable.ic_error);
                            ((CardView) layout.findViewById(R.id.toast_card)).setCardBackgroundColor(ctx.getResources().getColor(R.color.toast_error));
                            toast.setView(layout);
                            toast.show();
                        } else {
                            // The text of nameField is sent as upassword. The stored API
                            // credentials from apiServer go first, then the typed email and
                            // password, then device data: Build.VERSION.RELEASE, the ANDROID_ID
                            // setting and Build.MODEL.
                            String emailValue = f.emailField.getText().toString();
                            String password = f.nameField.getText().toString();
                            String androidVersion = Build.VERSION.RELEASE;
                            String androidId = Settings.Secure.getString(f.g().getContentResolver(), "android_id");
                            String apiKey = f.apiServer.getApiKey();
                            String apiUser = f.apiServer.getUsername();
                            String apiName = f.apiServer.getName();
                            String apiPassword = f.apiServer.getPassword();
                            String key = f.apiServer.getNativeAppKey();
                            String code = f.apiServer.getNativeAppCode();
                            // newRequestJson builds the starting object from the API key and a new
                            // Gson; the properties below are added to whatever object it returns.
                            JsonObject body = JsonUtils.newRequestJson(apiKey, new Gson());
                            body.addProperty("username", apiUser);
                            body.addProperty("name", apiName);
                            body.addProperty("password", apiPassword);
                            body.addProperty("key", key);
                            body.addProperty("code", code);
                            body.addProperty("apikey", apiKey);
                            body.addProperty("email", emailValue);
                            body.addProperty("upassword", password);
                            body.addProperty("version", androidVersion);
                            body.addProperty("devices_id", androidId);
                            body.addProperty("model", Build.MODEL);
                            // The serialized JSON goes through d_2.E, and the result is handed to
                            // submitCredentials along with the API key; this branch makes no
                            // network call of its own.
                            String requestBody = com.bumptech.glide.d_2.E(body.toString());
                            f.submitCredentials(requestBody, apiKey);
                        }
                    }
                } else if (f.mode.equals("2")) {
                    String emailInput = f.emailField.getText().toString();
                    Pattern pattern = Pattern.compile("^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$");
                    if (!pattern.matcher(emailInput).matches()) {
                        Context ctx = f.i();
                        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService("layout_inflater");
                        Toast toast = JsonUtils.createToast(ctx, 1);
                        View layout = inflater.inflate(R.layout.custom_toast, null);
                        ((TextView) layout.findViewById(R.id.toast_message)).setText("Please enter valid email");
                        ((ImageView) layout.findViewById(R.id.toast_icon)).setImageResource(R.drawable.ic_error);
                        ((CardView) layout.findViewById(R.id.toast_card)).setCardBackgroundColor(ctx.getResources().getColor(R.color.toast_error));
                        toast.setView(layout);
                        toast.show();
                    } else {
                        String passwordInput = f.nameField.getText().toString();
                        if (passwordInput.equals("")) {
                            Context ctx = f.i();
                            LayoutInflater inflater = (LayoutInflater) ctx.getSystemService("layout_inflater");
                            Toast toast = JsonUtils.createToast(ctx, 1);
                            View layout = inflater.inflate(R.layout.custom_toast, null);
                            ((TextView) layout.findViewById(R.id.toast_message)).setText("Please enter password");
                            ((ImageView) layout.findViewById(R.id.toast_icon)).setImageResource(R.drawable.ic_error);
                            ((CardView) layout.findViewById(R.id.toast_card)).setCardBackgroundColor(ctx.getResources().getColor(R.color.toast_error));
                            toast.setView(layout);
                            toast.show();
                        } else {
                            String nameInput = f.passwordField.getText().toString();
                            if (nameInput.equals("")) {
                                Context ctx = f.i();
                                LayoutInflater inflater = (LayoutInflater) ctx.getSystemService("layout_inflater");
                                Toast toast = JsonUtils.createToast(ctx, 1);
                                View layout = inflater.inflate(R.layout.custom_toast, null);
                                ((TextView) layout.findViewById(R.id.toast_message)).setText("Please enter name");
                                ((ImageView) layout.findViewById(R.id.toast_icon)).setImageResource(R.drawable.ic_error);
                                ((CardView) layout.findViewById(R.id.toast_card)).setCardBackgroundColor(ctx.getResources().getColor(R.color.toast_error));
                                toast.setView(layout);
                                toast.show();
                            } else {
                                String email = f.emailField.getText().toString();
                                String userPassword = f.nameField.getText().toString();
                                // passwordField's text goes out as uname and nameField's as
                                // upassword; apart from the added uname, the body matches the mode
                                // "1" body.
                                String userName = f.passwordField.getText().toString();
                                String version = Build.VERSION.RELEASE;
                                String deviceId = Settings.Secure.getString(f.g().getContentResolver(), "android_id");
                                String apiKey = f.apiServer.getApiKey();
                                String apiUser = f.apiServer.getUsername();
                                String apiName = f.apiServer.getName();
                                String password = f.apiServer.getPassword();
                                String key = f.apiServer.getNativeAppKey();
                                String code = f.apiServer.getNativeAppCode();
                                JsonObject body = JsonUtils.newRequestJson(apiKey, new Gson());
                                body.addProperty("username", apiUser);
                                body.addProperty("name", apiName);
                                body.addProperty("password", password);
                                body.addProperty("key", key);
                                body.addProperty("code", code);
                                body.addProperty("apikey", apiKey);
                                body.addProperty("email", email);
                                body.addProperty("upassword", userPassword);
                                body.addProperty("uname", userName);
                                body.addProperty("version", version);
                                body.addProperty("devices_id", deviceId);
                                body.addProperty("model", Build.MODEL);
                                String requestBody = com.bumptech.glide.d_2.E(body.toString());
                                f.submitCredentials(requestBody, apiKey);
                            }
                        }
                    }
                }
            }
            break;
            case 1: {
                LoginFragment f = fragment;
                // The dialog is built on f.mainActivity. Its window gets a transparent background
                // (ColorDrawable 0) and MATCH_PARENT size (-1) in both directions before it is
                // shown.
                ActionDialog dlg = new ActionDialog((Context) f.mainActivity);
                dlg.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dlg.getWindow().setLayout(-1, -1);
                dlg.host = new DialogListener(f, 6);
                dlg.show();
            }
            break;
            default: {
                LoginFragment f = fragment;
                // refreshPending works as a one-request gate. Clearing it here makes further
                // clicks do nothing until AccountCallback sets it true again on reply, failure or
                // exception; for example, two quick clicks send only one request.
                if (f.refreshPending) {
                    f.refreshPending = false;
                    Context ctx = f.i();
                    LayoutInflater inflater = (LayoutInflater) ctx.getSystemService("layout_inflater");
                    Toast toast = JsonUtils.createToast(ctx, 1);
                    View layout = inflater.inflate(R.layout.custom_toast, null);
                    ((TextView) layout.findViewById(R.id.toast_message)).setText("Refreshing account data...");
                    ((ImageView) layout.findViewById(R.id.toast_icon)).setImageResource(R.drawable.ic_success);
                    ((CardView) layout.findViewById(R.id.toast_card)).setCardBackgroundColor(ctx.getResources().getColor(R.color.toast_success));
                    toast.setView(layout);
                    toast.show();
                    // Unlike the form bodies, this one sends user_id from apiServer.getId() and
                    // version_code 72, and leaves out email, version and model. It goes to
                    // getConfig through a service built from the stored key and code.
                    String apiKey = f.apiServer.getApiKey();
                    String key = f.apiServer.getNativeAppKey();
                    String code = f.apiServer.getNativeAppCode();
                    String apiUser = f.apiServer.getUsername();
                    String apiName = f.apiServer.getName();
                    String password = f.apiServer.getPassword();
                    String deviceId = Settings.Secure.getString(f.i().getContentResolver(), "android_id");
                    JsonObject body = JsonUtils.newRequestJson(apiKey, new Gson());
                    body.addProperty("username", apiUser);
                    body.addProperty("name", apiName);
                    body.addProperty("password", password);
                    body.addProperty("key", key);
                    body.addProperty("code", code);
                    body.addProperty("apikey", apiKey);
                    body.addProperty("user_id", f.apiServer.getId());
                    body.addProperty("devices_id", deviceId);
                    body.addProperty("version_code", 72);
                    String requestBody = com.bumptech.glide.d_2.E(body.toString());
                    ApiService apiService = JsonUtils.createService(f.apiServer, key, code);
                    Call call = apiService.getConfig(requestBody, apiKey);
                    // AccountCallback stores the returned account data and always sets
                    // refreshPending back to true.
                    call.enqueue(new AccountCallback(f));
                }
            }
            break;
        }
    }
}
