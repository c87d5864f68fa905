/*
 * Handles the reply to the account refresh request. On a usable reply it stores the account
 * fields, shows the stored values on the account card and in MainActivity, and may show a gift
 * dialog and an expiry reminder before a success toast. Failures, empty replies and exceptions all
 * end in showAccountUpdateToast. Every path then sets fragment.refreshPending back to true, which
 * re-opens the refresh branch of ActionClickListener for another request.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.dradelin.R;
import com.dradelin.activity.MainActivity;
import com.dradelin.response.LoadRp;

import app.binding.ActionCardBinding;
import app.diagnostic.InfoDialog;
import app.diagnostic.PremiumExpiryDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util.JsonUtils;

public final class AccountCallback implements Callback<LoadRp> {
    /**
     * The fragment whose apiServer storage, account card binding and refreshPending flag this
     * callback reads and updates.
     */
    public final LoginFragment fragment;

    public AccountCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called on failure, on an empty reply and after an exception: nothing was updated, so the
     * toast says so. The expiry dialog appears only for 1 to 5 remaining days and only while the
     * activity is alive.
     */
    public final void showAccountUpdateToast() {
        LoginFragment f = fragment;
        if (f.g() != null && !f.g().isFinishing()) {
            String expire = f.apiServer.getExpire();
            // The reminder here comes from the expire string already in storage, since the failure
            // paths have no reply data to use.
            int daysLeft = LoginFragment.parseExpiryDays(f, expire);
            if (daysLeft > 0 && daysLeft <= 5) {
                new PremiumExpiryDialog(f.g(), expire, daysLeft).show();
            }
        }
        Context ctx = f.i();
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService("layout_inflater");
        Toast toast = JsonUtils.createToast(ctx, 1);
        // The custom_toast layout is inflated with no parent and handed to the toast as its whole
        // view; the lookups below set its text, icon and card colour.
        View layout = inflater.inflate(R.layout.custom_toast, null);
        ((TextView) layout.findViewById(2131427972)).setText("Account data could not be updated");
        ((ImageView) layout.findViewById(R.id.toast_icon)).setImageResource(R.drawable.ic_error);
        ((CardView) layout.findViewById(R.id.toast_card)).setCardBackgroundColor(ctx.getResources().getColor(R.color.toast_error));
        toast.setView(layout);
        toast.show();
    }

    @Override
    public final void onFailure(Call<LoadRp> call, Throwable t) {
        // A network or conversion failure shows the failure toast, then re-opens the refresh gate
        // checked by ActionClickListener.
        showAccountUpdateToast();
        fragment.refreshPending = true;
    }

    @Override
    public final void onResponse(Call<LoadRp> call, Response<LoadRp> response) {
        LoginFragment f = fragment;
        try {
            // A reply without a body or without its Dradelin object counts as a failure and goes
            // to the else branch.
            if (response.body() != null && response.body().getDradelin() != null) {
                LoadRp.Dradelin data = response.body().getDradelin();
                String name = data.getName();
                String email = data.getEmail();
                String plan = data.getTitle();
                String expire = data.getExpire_date();
                int daysLeft = data.getRemaining_days();

                // Each field is stored only when present and non-empty, and name and expire also
                // reject "0". A rejected field keeps its earlier stored value: a reply with name
                // "0" leaves the stored name alone, and the card below shows that older name.
                if (name != null && !name.equals("0") && !name.isEmpty()) {
                    f.apiServer.saveUser(name);
                }
                if (plan != null && !plan.isEmpty()) {
                    f.apiServer.saveTitlePlan(plan);
                }
                if (email != null && !email.isEmpty()) {
                    f.apiServer.saveGmail(email);
                }
                if (expire != null && !expire.isEmpty() && !expire.equals("0")) {
                    f.apiServer.saveExpire(expire);
                }
                // status is written every time; with a null status,
                // SharedPreferences.Editor.putString removes the key.
                f.apiServer.editor.putString("status", data.getStatus()).apply();

                // Values are read back from storage rather than taken from the reply, so the card
                // and MainActivity show stored values, including any kept from before this reply.
                String savedName = f.apiServer.getUser();
                String savedPlan = f.apiServer.prefs.getString("title_plan", "");
                String savedEmail = f.apiServer.prefs.getString("gmail", "");
                String savedExpire = f.apiServer.getExpire();

                ((TextView) ((ActionCardBinding) f.binding.accountCard).nameText).setText(savedName);
                ((TextView) ((ActionCardBinding) f.binding.accountCard).planText).setText(savedPlan);
                ((TextView) ((ActionCardBinding) f.binding.accountCard).emailText).setText(savedEmail);
                ((TextView) ((ActionCardBinding) f.binding.accountCard).expireText).setText(savedExpire);

                // Throws if g() is not a MainActivity, which ends up in the catch below; a null
                // g() is skipped. The expiry reminder is this reply's own, below.
                MainActivity main = (MainActivity) f.g();
                if (main != null) {
                    main.showAccountInfo(savedName, 0, savedExpire);
                }

                // The gift dialog appears whenever the reply flags a reward, without the
                // isFinishing check used for the expiry dialog below.
                if (response.body().getDradelin().getHas_gift_reward()) {
                    String title = response.body().getDradelin().getGift_title();
                    String badge = response.body().getDradelin().getGift_badge();
                    String message = response.body().getDradelin().getGift_message();
                    String btnText = response.body().getDradelin().getGift_btn_text();
                    new InfoDialog(f.g(), title, badge, message, btnText, savedExpire).show();
                }

                if (f.g() != null && !f.g().isFinishing()) {
                    int expiryDays = daysLeft;
                    // A positive remaining_days from the reply is used as is; only when it is 0 or
                    // less is the stored expire string parsed instead. For example, remaining_days
                    // 0 with a stored date that parses to 3 shows the dialog with 3, while
                    // remaining_days 7 skips parsing and shows nothing.
                    if (expiryDays <= 0 && savedExpire != null && !savedExpire.isEmpty()) {
                        expiryDays = LoginFragment.parseExpiryDays(f, savedExpire);
                    }
                    if (expiryDays > 0 && expiryDays <= 5) {
                        new PremiumExpiryDialog(f.g(), savedExpire, expiryDays).show();
                    }
                }

                Context ctx = f.i();
                LayoutInflater inflater = (LayoutInflater) ctx.getSystemService("layout_inflater");
                // The success toast is built directly, with duration 1, which is
                // Toast.LENGTH_LONG.
                Toast toast = new Toast(ctx);
                toast.setDuration(1);
                View layout = inflater.inflate(R.layout.custom_toast, null);
                ((TextView) layout.findViewById(2131427972)).setText("Account data updated successfully");
                ((ImageView) layout.findViewById(R.id.toast_icon)).setImageResource(R.drawable.ic_success);
                ((CardView) layout.findViewById(R.id.toast_card)).setCardBackgroundColor(ctx.getResources().getColor(R.color.toast_success));
                toast.setView(layout);
                toast.show();
            } else {
                showAccountUpdateToast();
            }
        } catch (Exception e) {
            // Any exception above lands here, including a failed MainActivity cast. Storage writes
            // made before the exception stay in place while the failure toast is shown.
            e.printStackTrace();
            showAccountUpdateToast();
        }
        // Runs after success, failure and exception alike, so a later refresh click can send a new
        // request.
        f.refreshPending = true;
    }
}
