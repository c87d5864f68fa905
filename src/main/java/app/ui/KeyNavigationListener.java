/*
 * Moves focus out of a text field or result row with the D-pad, and kind chooses the behaviour.
 * first and second are untyped and cast per kind, so a kind paired with the wrong objects throws
 * ClassCastException on the first matching key press. Returning true consumes the key, and false
 * lets the default focus search run.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Key listeners that move focus between a text field and the views beside it; kind picks them.
 * 1: the redeem screen's promo code field (first InputMethodManager, may be null, then
 *    RedeemFragment): down hides the keyboard and focuses the redeem button.
 * 3: a selected search result row (first SearchFragment, then the row): up on the first row goes
 *    back to the search field.
 */
public final class KeyNavigationListener implements View.OnKeyListener {
    public final Object first;
    public final int kind;
    public final Object second;

    public KeyNavigationListener(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Key-up events always pass through, so each branch acts once per press.
        if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
        switch (kind) {
            case 1: {
                if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN) return false;
                RedeemFragment fragment = (RedeemFragment) second;
                InputMethodManager imm = (InputMethodManager) first;
                // The keyboard is hidden before the button check, so it closes even when the
                // button is missing.
                if (imm != null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Without the button the press is not consumed and the default downward focus
                // search runs.
                if (fragment.btnRedeem == null) return false;
                fragment.btnRedeem.requestFocus();
                return true;
            }
            case 3: {
                if (keyCode != KeyEvent.KEYCODE_DPAD_UP) return false;
                SearchFragment fragment = (SearchFragment) first;
                // Only the row at index 0 of rowsAdapter leads back up. Any other row, or a
                // missing adapter or field, leaves the up key to normal navigation.
                if (fragment.rowsAdapter == null || fragment.searchInput == null
                        || fragment.rowsAdapter.indexOf(second) != 0) {
                    return false;
                }
                fragment.searchInput.requestFocus();
                return true;
            }
            default:
                return false;
        }
    }
}
