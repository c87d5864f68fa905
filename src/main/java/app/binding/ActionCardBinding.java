/*
 * Holds the login screen's account card views. The constructor stores each view once and copies it
 * into its alias field, so loggedInLayout and root, avatar and avatarImage, and planText and
 * titleText always point at the same view.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View binding of the account card include (layout account_card, id 0x7f0b041c of the login
 * screen). Callers read the plan line as planText or titleText and the avatar as avatarImage or
 * avatar. Built by LoginFragment as app.databinding.AccountCardBinding.
 */
public class ActionCardBinding {
    public final RelativeLayout loggedInLayout, root;
    public final TextView nameText, planText, titleText, emailText, expireText;
    public final ImageView avatar, avatarImage;
    public final RelativeLayout firstActionRow, secondActionRow;

    /**
     * Every view comes from the caller's lookups, and none is checked for null here.
     */
    public ActionCardBinding(TextView emailText, TextView expireText, RelativeLayout firstActionRow, RelativeLayout secondActionRow,
                             TextView nameText, ImageView avatar, RelativeLayout root, TextView planText) {
        this.emailText = emailText;
        this.expireText = expireText;
        this.firstActionRow = firstActionRow;
        this.secondActionRow = secondActionRow;
        this.nameText = nameText;
        // Chained assignment: both names get the one ImageView, so a change made through either
        // shows on the same view.
        this.avatar = avatarImage = avatar;
        this.loggedInLayout = this.root = root;
        this.planText = titleText = planText;
    }
}
