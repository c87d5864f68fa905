/*
 * Runs one of several jobs chosen by kind; the constructor takes source, kind and value in that
 * order, and each case casts source and value to its own types. Kind 11 is the only stateful case:
 * a shared one-element flag makes the timeout path and the config callback continue startup only
 * once between them. Any other kind does nothing.
 */
package app.scanner;

import android.view.inputmethod.InputMethodManager;

import app.ui.SearchFragment;
import app.ui.RedeemFragment;
import app.ui.multi.MultiTypeCallback;

import com.dradelin.fragment.SplashFragment;
import com.dradelin.response.HomeRp;

import java.util.ArrayList;

/**
 * A task posted to the main thread; kind picks what source and value are and what it does.
 * 9: source is the InputMethodManager (may be null) and value the RedeemFragment; focuses the
 * promo-code field with the keyboard closed (a click on the field opens it).
 * 10: source is the search reply's MultiTypeCallback (kind 19, target SearchFragment) and value the
 * Retrofit response; shows the result rows.
 * 11: source is the SplashFragment and value the flag it shares with SplashUpdateCallback; when the
 * remote config has not answered within the timeout, startup goes on without it. Whichever of the
 * two runs first sets the flag, so startup goes on only once.
 * 27 and 28: source is the Crashlytics core (the diagnostic report, on its worker); 27 logs value as
 * a non-fatal exception, 28 sets value as the user id, as C5.k_2 does.
 */
public final class ScanTask implements Runnable {
    public final int kind;
    public final Object source;
    public final Object value;

    public ScanTask(Object source, int kind, Object value) {
        this.kind = kind;
        this.source = source;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5: // source is a MovieFileAdapter, value the file picked in the player
                ((app.episode.MovieFileAdapter) source).activity.playFile((com.dradelin.response.MovieFileRp.Dradelin.Video) value);
                return;
            case 9: {
                RedeemFragment fragment = (RedeemFragment) value;
                // Without the promo-code field there is nothing to focus or hide, so the task ends
                // here.
                if (fragment.etPromoCode == null) {
                    return;
                }
                // Focus is requested first, and the keyboard is hidden afterwards with the field's
                // own window token. The result is a focused field with the keyboard closed.
                fragment.etPromoCode.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) source;
                // A null manager only skips the hide; the field keeps its focus.
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(fragment.etPromoCode.getWindowToken(), 0);
                }
                return;
            }
            case 10: {
                SearchFragment fragment = (SearchFragment) ((MultiTypeCallback) source).target;
                HomeRp body = (HomeRp) ((retrofit2.Response) value).body();
                // A reply without rows still ends the loading state (populateRows does that for null).
                ArrayList rows = body == null || body.getDradelin() == null ? null : new ArrayList(body.getDradelin());
                SearchFragment.populateRows(fragment, rows);
                return;
            }
            case 11: {
                // Check, then set: the first runner sets the flag and continues startup, and a
                // later runner sees true and returns.
                boolean[] handled = (boolean[]) value;
                if (handled[0]) {
                    return;
                }
                handled[0] = true;
                ((SplashFragment) source).continueOnUiThread();
                return;
            }
            // Kinds 27 and 28 forward value with a cast; a value of the wrong type fails at the
            // cast.
            case 27:
                ((crashcore.CrashlyticsCore) source).logException((Throwable) value);
                return;
            case 28:
                ((crashcore.CrashlyticsCore) source).setUserId((String) value);
                return;
            default:
                return;
        }
    }
}
