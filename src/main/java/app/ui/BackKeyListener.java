/*
 * Consumes BACK for every kind, so the dialog cannot be dismissed that way, and passes every other
 * key on to the dialog.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener of a dialog that the back key must not close (kind 0: the home screen's hard
 * download dialog, whose only way out is its OK button).
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final int kind;

    public BackKeyListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The event action is not checked, so both the down and the up event of BACK are consumed.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
