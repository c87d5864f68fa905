/*
 * A PermissionView that starts with its inherited active flag set to false and passes scroll
 * changes unchanged to the parent.
 */
package com.dradelin.utility;

import app.webchrome.PermissionView;

import android.content.Context;
import android.util.AttributeSet;

public class RoboWebView extends PermissionView {
    public RoboWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.active = false;
    }

    @Override
    public final void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
    }
}
