/*
 * Turns a D-pad centre or enter press into the click action it was given, so a remote key does the
 * same as a touch on the view.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;

/**
 * Key listener of the search screen's text field (kind 2, owner SearchFragment): the centre or
 * enter key runs the field's click action (focus and keyboard); other keys go on as usual.
 */
public final class ItemAction implements View.OnKeyListener {
    public final Object owner;
    public final int kind;
    public final View.OnClickListener click;

    public ItemAction(Object owner, int kind, View.OnClickListener click) {
        this.owner = owner;
        this.kind = kind;
        this.click = click;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is acted on. The matching key-up, and every other key, return false, so
        // the view's default handling still runs for them.
        if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            click.onClick(v);
            return true;
        }
        return false;
    }
}
