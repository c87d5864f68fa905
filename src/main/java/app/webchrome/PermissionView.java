/*
 * Base web view holding state that other classes read. geolocationEnabled drives ChromeClient's
 * location answer, and active tells whether the view is running; active is kept in step with
 * onPause and onResume.
 */
package app.webchrome;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * The app's web view base: it keeps the hosting activity weakly (activityRef), whether pages may
 * ask for the location (geolocationEnabled, answered by ChromeClient) and whether it is shown and
 * running (active, cleared on pause).
 */
public class PermissionView extends WebView {
    public WeakReference<Activity> activityRef;
    public boolean geolocationEnabled;
    public boolean active = true;

    public PermissionView(Context context) {
        super(context);
    }

    public PermissionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps the field and the WebView settings in step. Setting only one would let ChromeClient's
     * answer differ from what the settings allow.
     */
    public void setGeolocationEnabled(boolean enabled) {
        this.geolocationEnabled = enabled;
        getSettings().setGeolocationEnabled(enabled);
    }

    @Override
    public void onResume() {
        super.onResume();
        // active becomes true only after the base resume and false before the base pause, so it is
        // not true while the base view is paused.
        this.active = true;
    }

    @Override
    public void onPause() {
        this.active = false;
        super.onPause();
    }
}
