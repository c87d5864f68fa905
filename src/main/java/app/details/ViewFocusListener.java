/*
 * Forwards every focus change to a FocusChangeListener built with the same kind; for any kind but
 * 29, including 8, that means only the scale animation.
 */
package app.details;

import android.view.View;

/**
 * Focus look of the QR contact boxes (kind 8, QrCodeFragment): the same grow-on-focus as the
 * app's buttons and cards (FocusChangeListener).
 */
public final class ViewFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    private final FocusChangeListener look;

    public ViewFocusListener(int kind) {
        this.kind = kind;
        this.look = new FocusChangeListener(kind);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        look.onFocusChange(v, hasFocus);
    }
}
