/*
 * Gives the login screen the account card binding under this package's name; the constructor hands
 * every view unchanged to app.binding.ActionCardBinding, which fills the alias fields.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.ActionCardBinding;

/** The account card binding under the name the login screen builds it by; see app.binding.ActionCardBinding. */
public final class AccountCardBinding extends ActionCardBinding {
    public AccountCardBinding(TextView emailText, TextView expireText, RelativeLayout firstActionRow, RelativeLayout secondActionRow,
                              TextView nameText, ImageView avatar, RelativeLayout root, TextView planText) {
        super(emailText, expireText, firstActionRow, secondActionRow, nameText, avatar, root, planText);
    }
}
