/*
 * Runnable for LoginFragment. Mode 0 shows a QrCodeDialog, and any other mode switches the screen
 * back to the login form and wipes the stored account.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import com.dradelin.R;
import com.dradelin.activity.MainActivity;

import app.diagnostic.QrCodeDialog;

public final class DeferredAction implements Runnable {
    public final int mode;
    public final LoginFragment fragment;

    public DeferredAction(LoginFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                LoginFragment f = fragment;
                new QrCodeDialog(f.g()).show();
            }
            break;
            default: {
                LoginFragment f = fragment;
                // 0 is View.VISIBLE and 8 is View.GONE: the login form shows and the logged-in
                // panel hides, and the QR card shows if the layout has one.
                f.loginFormLayout.setVisibility(0);
                f.loggedInLayout.setVisibility(8);
                View success = ((RelativeLayout) f.binding.rootView).findViewById(R.id.qrCardPanel);
                if (success != null) {
                    success.setVisibility(0);
                }
                f.requestLoginCode();
                // After requestLoginCode, login_status is cleared and favorite_status is set true.
                // The stored user, plan, email and expire then become empty strings and the id
                // becomes "0".
                SharedPreferences.Editor editor = f.apiServer.editor;
                editor.putBoolean("login_status", false);
                editor.apply();
                SharedPreferences.Editor favoriteEditor = f.apiServer.editor;
                favoriteEditor.putBoolean("favorite_status", true);
                favoriteEditor.apply();
                f.apiServer.saveUser("");
                f.apiServer.saveTitlePlan("");
                f.apiServer.saveGmail("");
                f.apiServer.saveExpire("");
                f.apiServer.saveId("0");
                MainActivity main = f.mainActivity;
                // When mainActivity is null, only the fragment and the stored values are reset.
                if (main != null) {
                    main.showGuestState();
                }
            }
            break;
        }
    }
}
