package androidx.leanback.widget;

import android.view.KeyEvent;

/**
 * Adapter for androidx.leanback.widget.BaseGridView.OnKeyInterceptListener; an implementer that
 * has no onInterceptKeyEvent of its own intercepts nothing.
 */
public interface c_2 extends BaseGridView.OnKeyInterceptListener {
    @Override
    default boolean onInterceptKeyEvent(KeyEvent event) {
        return false;
    }
}
