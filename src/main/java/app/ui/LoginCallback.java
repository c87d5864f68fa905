/*
 * Handles the reply to a login or sign-up request sent by LoginFragment.submitCredentials, and
 * updates that fragment's views and stored account. onResponse sorts the first entry of the reply
 * into four outcomes. A failed reply goes to onFailure. A refused status is shown in a toast with
 * the server's text. An accepted status whose device check fails opens a QrCodeDialog. Full
 * success swaps the form for the account card and saves the account through apiServer. Every
 * outcome hides loadingOverlay, which submitCredentials showed, and every error path ends in
 * onFailure, which shows one fixed network error toast.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.avatar.AvatarDrawables;
import app.databinding.AccountCardBinding;
import app.diagnostic.DialogUtils;
import app.diagnostic.QrCodeDialog;
import app.drawable.TextDrawableBuilder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util.JsonUtils;
import com.dradelin.R;
import com.dradelin.response.LoginRp;

public final class LoginCallback implements Callback<LoginRp> {
    /**
     * Fragment whose views, handler and apiServer both callback methods read and change.
     */
    public final LoginFragment fragment;

    public LoginCallback(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

        @Override
        public final void onResponse(Call<LoginRp> apiCall, Response<LoginRp> apiResponse) {
            LoginFragment loginFragment = this.fragment;

            try {
                LoginRp loginRp = apiResponse.body();
                // A null body, a null list or an empty list is handled as a failed request: the
                // overlay is hidden and the error toast shown.
                if (loginRp == null || loginRp.getDradelin() == null || loginRp.getDradelin().size() <= 0) {
                    onFailure(apiCall, null);
                    return;
                }
                // A null status throws on the next line, and the catch below then reports the
                // failure.
                String status = ((LoginRp.Dradelin) loginRp.getDradelin().get(0)).getStatus();
                // Only the first list entry is read. Its status is compared ignoring case, so
                // "SUCCESS" also counts as accepted.
                if (status.equalsIgnoreCase("success")) {
                    // getDevces holds a second check on the same entry. A null value throws, and
                    // the catch sends it to onFailure.
                    String data = ((LoginRp.Dradelin) loginRp.getDradelin().get(0)).getDevces();
                    if (!data.equalsIgnoreCase("success")) {
                        loginFragment.loadingOverlay.setVisibility(View.GONE);
                        // The dialog window is made transparent and sized to fill its parent
                        // before show(). The login form is left as it was.
                        final QrCodeDialog device_denied_dialog = new QrCodeDialog((Activity) loginFragment.mainActivity);
                        device_denied_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        device_denied_dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        device_denied_dialog.show();
                        return;
                    }
                    // Full success: the form is replaced by the account card from the fragment's
                    // actionCard binding.
                    loginFragment.loadingOverlay.setVisibility(View.GONE);
                    loginFragment.loginFormLayout.setVisibility(View.GONE);
                    loginFragment.loggedInLayout.setVisibility(View.VISIBLE);
                    View loginLogo = ((RelativeLayout) loginFragment.binding.rootView).findViewById(2131428124);
                    if (loginLogo != null) {
                        loginLogo.setVisibility(View.GONE);
                    }
                    // Removing timeoutTask from handler keeps it from running after the reply has
                    // arrived. Both fields may be null, so both are checked.
                    if (loginFragment.handler != null && loginFragment.timeoutTask != null) {
                        loginFragment.handler.removeCallbacks(loginFragment.timeoutTask);
                    }
                    // All five account fields come from the first entry and are shown before any
                    // is saved, so an exception while building views leaves nothing saved.
                    String userId = ((LoginRp.Dradelin) loginRp.getDradelin().get(0)).getUser_id();
                    String userName = ((LoginRp.Dradelin) loginRp.getDradelin().get(0)).getName();
                    String email = ((LoginRp.Dradelin) loginRp.getDradelin().get(0)).getEmail();
                    String title = ((LoginRp.Dradelin) loginRp.getDradelin().get(0)).getTitle();
                    String expire_date = ((LoginRp.Dradelin) loginRp.getDradelin().get(0)).getExpire_date();
                    loginFragment.mainActivity.showAccountInfo(userName, 0, expire_date);
                    ((TextView) ((AccountCardBinding) loginFragment.binding.actionCard).nameText).setText(userName);
                    ((TextView) ((AccountCardBinding) loginFragment.binding.actionCard).titleText).setText(title);
                    ((TextView) ((AccountCardBinding) loginFragment.binding.actionCard).emailText).setText(email);
                    ((TextView) ((AccountCardBinding) loginFragment.binding.actionCard).expireText).setText(expire_date);
                    ImageView avatar = (ImageView) ((AccountCardBinding) loginFragment.binding.actionCard).avatar;
                    // The avatar is a generated bold text drawable, not an image from the server.
                    TextDrawableBuilder builder = AvatarDrawables.builder();
                    builder.font = Typeface.DEFAULT_BOLD;
                    // The avatar letter is the first character of the name, upper-cased, and its
                    // color is picked from that letter; an empty or missing name has none.
                    String initial = AvatarDrawables.initialOf(userName);
                    avatar.setImageDrawable(builder.build(initial, DialogUtils.colorForKey(initial)));
                    // login_status is written with apply(), which updates memory at once and
                    // writes to disk in the background. The save calls that follow store each
                    // field through apiServer.
                    SharedPreferences.Editor editor = loginFragment.apiServer.editor;
                    editor.putBoolean("login_status", true);
                    editor.apply();
                    loginFragment.apiServer.saveUser(userName);
                    loginFragment.apiServer.saveTitlePlan(title);
                    loginFragment.apiServer.saveGmail(email);
                    loginFragment.apiServer.saveExpire(expire_date);
                    loginFragment.apiServer.saveId(userId);
                    return;
                }
                // Any status other than success is a refusal: the overlay is hidden, the form
                // stays, and the entry's data text appears in a long error toast built from
                // custom_toast.
                loginFragment.loadingOverlay.setVisibility(View.GONE);
                Context applicationContext = loginFragment.i();
                LayoutInflater layoutInflater = (LayoutInflater) applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                String data2 = ((LoginRp.Dradelin) loginRp.getDradelin().get(0)).getData();
                Toast toast = new Toast(applicationContext);
                toast.setDuration(Toast.LENGTH_LONG);
                // Inflated with no parent because the view is handed to the Toast, not to a
                // layout.
                View inflate = layoutInflater.inflate(R.layout.custom_toast, null);
                ((TextView) inflate.findViewById(2131427972)).setText(data2);
                ((ImageView) inflate.findViewById(R.id.toast_icon)).setImageResource(R.drawable.ic_error);
                ((CardView) inflate.findViewById(R.id.toast_card)).setCardBackgroundColor(applicationContext.getResources().getColor(R.color.toast_error));
                toast.setView(inflate);
                toast.show();
            } catch (Exception e) {
                // Any exception while reading the reply or building views is reported as a failed
                // request: the overlay is hidden and the error toast shown.
                onFailure(apiCall, e);
            }
        }

		/**
		 * Called by Retrofit for transport errors, and by onResponse with null or a caught
		 * exception. t is not read, so every case shows the same network_error text.
		 */
		@Override
		public final void onFailure(Call<LoginRp> call, Throwable t) {
			LoginFragment loginFragment = this.fragment;
			loginFragment.loadingOverlay.setVisibility(View.GONE);
			Context applicationContext = loginFragment.i();
			LayoutInflater layoutInflater = (LayoutInflater) applicationContext.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
			String m = loginFragment.m(R.string.network_error);
			//toast custom
			Toast toast = JsonUtils.createToast(applicationContext, 1);
			View inflate = layoutInflater.inflate(R.layout.custom_toast, null);
			((TextView) inflate.findViewById(2131427972)).setText(m);

			((ImageView) inflate.findViewById(R.id.toast_icon)).setImageResource(R.drawable.ic_error);
			CardView toast_card2 = (CardView) inflate.findViewById(2131428083);
			// The error icon and toast_error background color match the refused-status toast in
			// onResponse.
			toast_card2.setCardBackgroundColor(applicationContext.getResources().getColor(R.color.toast_error));
			toast.setView(inflate);
			toast.show();


		}
}
