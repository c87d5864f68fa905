/*
 * Holds one static start-up hook, which only writes a log line and keeps no state.
 */
package startup;

import android.app.Activity;
import android.util.Log;

/**
 * Start-up step of the launcher activity, run once its layout is set. The process-wide set-up
 * (crash keys, HTTP client, image loaders) is done by ThutaApp and the splash screen's own work by
 * SplashFragment, so all that is left here is to record which activity the app started from.
 */
public final class AppStartup {
    private AppStartup() {
    }

    /**
     * Logs at info level, under tag AppStartup, the simple class name of the calling activity.
     */
    public static void init(Activity activity) {
        Log.i("AppStartup", "started from " + activity.getClass().getSimpleName());
    }
}
