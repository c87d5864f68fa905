/*
 * Switching state shows or hides each child. The spinner and the message are added lazily on the
 * first setState, after the layout's own children, and the listener is then told which view is now
 * the first visible one. Until setState is first called, every child stays as inflated, whatever
 * state holds.
 */
package com.dradelin.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.state.StateChangeListener;

/**
 * A layout that shows its content in one of four states: 0 content, 1 content still loading (a
 * spinner over it), 2 offline (a message instead of the content), 3 not checked yet (content, the
 * owner decides what comes next). The state survives in the owner's saved instance state.
 */
public class StatefulLayout extends FrameLayout {
    public static final int STATE_CONTENT = 0;
    public static final int STATE_PROGRESS = 1;
    public static final int STATE_OFFLINE = 2;
    public static final int STATE_UNCHECKED = 3;

    /**
     * Starts at 3, but nothing is hidden or added until setState runs.
     */
    public int state = STATE_UNCHECKED;
    public StateChangeListener stateChangeListener;
    public ProgressBar progressView;
    public TextView offlineView;

    public StatefulLayout(Context context) {
        super(context);
    }

    public StatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getState() {
        return this.state;
    }

    public void setOnStateChangeListener(StateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    public void setState(int state) {
        this.state = state;
        // Made only on the first call, so these two always sit after the content children, and the
        // content is the first visible child whenever it shows.
        if (this.progressView == null) {
            this.progressView = new ProgressBar(getContext());
            addView(this.progressView, new LayoutParams(-2, -2, Gravity.CENTER));
            this.offlineView = new TextView(getContext());
            this.offlineView.setText("No internet connection");
            this.offlineView.setTextColor(Color.WHITE);
            addView(this.offlineView, new LayoutParams(-2, -2, Gravity.CENTER));
        }
        View shown = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean visible;
            if (child == this.progressView) {
                visible = state == STATE_PROGRESS;
            } else if (child == this.offlineView) {
                visible = state == STATE_OFFLINE;
            } else {
                // Every other child counts as content: it is hidden only offline and stays visible
                // in states 0, 1 and 3, which is why the spinner sits over it.
                visible = state != STATE_OFFLINE;
            }
            child.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (visible && shown == null) {
                shown = child;
            }
        }
        // Example: with one content child, state 1 makes the content and the spinner visible and
        // reports the content, while state 2 leaves only the message and reports that. With no
        // content child, states 0 and 3 show nothing and call no listener.
        if (this.stateChangeListener != null && shown != null) {
            this.stateChangeListener.onStateChange(shown, state);
        }
    }
}
