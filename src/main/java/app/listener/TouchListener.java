/*
 * Gives focus to a touched view that lacks it, on either press or release, and always lets the
 * touch go on to the view.
 */
package app.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch on the web view (WebFragment): a touched view that has no focus takes it, so the page's
 * inputs get key events; the touch itself goes on to the view.
 */
public final class TouchListener implements View.OnTouchListener {
    public final int kind;

    public TouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) && !view.hasFocus()) {
            view.requestFocus();
        }
        // Returning false leaves the event unconsumed, so the view still gets its own click and
        // scroll handling after the focus request.
        return false;
    }
}
