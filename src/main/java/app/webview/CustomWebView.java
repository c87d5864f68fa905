/*
 * Adds no behaviour of its own: both constructors pass straight to PermissionView, which supplies
 * the geolocation and active state.
 */
package app.webview;

import android.content.Context;
import android.util.AttributeSet;

import app.webchrome.PermissionView;

/**
 * The web view of fragment_webview (WebFragment).
 */
public class CustomWebView extends PermissionView {
    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
