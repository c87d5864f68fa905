/*
 * Reacts to editor actions on the promo field: on a matching action it hides the keyboard and
 * moves focus to the redeem button, so a code is redeemed only when that button is clicked.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public final class PromoEditorActionListener implements TextView.OnEditorActionListener {
    public final InputMethodManager inputMethodManager;
    public final RedeemFragment fragment;

    public PromoEditorActionListener(InputMethodManager inputMethodManager, RedeemFragment redeemFragment) {
        this.inputMethodManager = inputMethodManager;
        this.fragment = redeemFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        RedeemFragment redeemFragment = this.fragment;
        // Done, go and next actions or an Enter key press move focus to the redeem button
        if (i != 6 && i != 2 && i != 5 && (keyEvent == null || keyEvent.getKeyCode() != 66 || keyEvent.getAction() != 0)) {
            // Returning false lets the system apply its default handling to any other action or
            // key.
            return false;
        }
        InputMethodManager inputMethodManager = this.inputMethodManager;
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(redeemFragment.etPromoCode.getWindowToken(), 0);
        }
        // Only focus moves here; no click is performed on the button.
        redeemFragment.btnRedeem.requestFocus();
        return true;
    }
}
