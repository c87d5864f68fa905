/*
 * Swallows BACK only for kind 1; for any other kind onKey returns false and the dialog handles
 * every key itself.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * kind 1: set on the forced update dialog, it swallows BACK so the dialog cannot be left without
 * updating. Other kinds let every key through.
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final int kind;

    public DialogKeyListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The event action is not checked, so both the down and the up event of BACK are consumed.
        return kind == 1 && keyCode == KeyEvent.KEYCODE_BACK;
    }
}
