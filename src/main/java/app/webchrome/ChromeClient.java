/*
 * Web chrome callbacks for WebFragment's page. onShowCustomView and onHideCustomView form a pair
 * around fullscreenEnabled, which stops them from showing a second fullscreen view or hiding one
 * that was never shown. The fields are public and assigned from outside. fullscreenContainer must
 * be a ViewGroup before a video asks for fullscreen, while contentFrame, customView,
 * permissionView and visibilityListener may stay null.
 */
package app.webchrome;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

import network.DetailHolder;

/**
 * WebFragment's chrome client. A page's video going full screen is shown in fullscreenContainer
 * in place of contentFrame (fullscreenEnabled tells which is showing) and the activity is told
 * through visibilityListener; customView is shown while a video loads. Location requests are
 * answered from permissionView's geolocation setting.
 */
public class ChromeClient extends WebChromeClient {
    public View fullscreenContainer;
    public View contentFrame;
    public View customView;
    public PermissionView permissionView;
    public boolean fullscreenEnabled;
    public DetailHolder visibilityListener;
    public View fullscreenView;
    public CustomViewCallback fullscreenCallback;

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // If already fullscreen, or there is no container to hold the view, the request is refused
        // at once through the callback, so the page leaves its fullscreen mode.
        if (this.fullscreenEnabled || !(this.fullscreenContainer instanceof ViewGroup)) {
            callback.onCustomViewHidden();
            return;
        }
        this.fullscreenView = view;
        this.fullscreenCallback = callback;
        ((ViewGroup) this.fullscreenContainer).addView(view, new ViewGroup.LayoutParams(-1, -1));
        this.fullscreenContainer.setVisibility(View.VISIBLE);
        if (this.contentFrame != null) {
            this.contentFrame.setVisibility(View.GONE);
        }
        // The flag is set before visibilityListener is told, so a listener that calls back in sees
        // the new state.
        this.fullscreenEnabled = true;
        if (this.visibilityListener != null) {
            this.visibilityListener.toggledFullscreen(true);
        }
    }

    @Override
    public void onHideCustomView() {
        // A hide without a matching show does nothing.
        if (!this.fullscreenEnabled) {
            return;
        }
        ((ViewGroup) this.fullscreenContainer).removeView(this.fullscreenView);
        this.fullscreenContainer.setVisibility(View.GONE);
        if (this.contentFrame != null) {
            this.contentFrame.setVisibility(View.VISIBLE);
        }
        this.fullscreenEnabled = false;
        if (this.fullscreenCallback != null) {
            // The page is told the view is hidden only after the view has left the container.
            this.fullscreenCallback.onCustomViewHidden();
        }
        // Dropping both references lets the video view and its callback be released.
        this.fullscreenView = null;
        this.fullscreenCallback = null;
        if (this.visibilityListener != null) {
            this.visibilityListener.toggledFullscreen(false);
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        return this.customView;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // With no permissionView, location is refused.
        boolean allow = this.permissionView != null && this.permissionView.geolocationEnabled;
        // The last argument, false, keeps the answer from being remembered, so each request is
        // decided anew.
        callback.invoke(origin, allow, false);
    }
}
