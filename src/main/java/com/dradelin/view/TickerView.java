/*
 * Only holds the ticker's state; DispatchRunnable kind 10 does the scrolling itself.
 */
package com.dradelin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * A one-line news ticker: a horizontal scroller whose content DispatchRunnable kind 10 moves on by
 * scrollStep each time it runs, jumping back to the start once the content has scrolled past:
 * contentView is the mark at the content's end, and kind 10 starts over when it comes into sight.
 */
public class TickerView extends HorizontalScrollView {
    /**
     * The offset kind 10 works from between runs; it starts at 0.
     */
    public int scrollOffset;
    /**
     * The amount added on each run; it stays 2 unless a caller changes it.
     */
    public int scrollStep = 2;
    public View contentView;

    public TickerView(Context context) {
        super(context);
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
