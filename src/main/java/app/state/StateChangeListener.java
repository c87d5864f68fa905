/*
 * Fades the shown view in over 200 ms, from fully transparent to opaque; neither the state nor
 * kind changes the animation.
 */
package app.state;

import android.view.View;

/**
 * Told by StatefulLayout when its state changes; fades the view that the new state shows in.
 */
public final class StateChangeListener {
    public final int kind;

    public StateChangeListener(int kind) {
        this.kind = kind;
    }

    public void onStateChange(View shown, int state) {
        shown.setAlpha(0f);
        shown.animate().alpha(1f).setDuration(200L).start();
    }
}
