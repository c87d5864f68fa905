package crashcore;

import android.content.Context;
import android.util.Log;

import app.crash.CrashController;
import app.crash.CrashReporter;
import workers.ReportSink;

/**
 * Stand-in for the Crashlytics core (the backend can't be had): the background worker, the
 * controller with the custom keys, the user id and the logged non-fatal exceptions, each written
 * to the log.
 */
public class CrashlyticsCore extends CrashReporter {
    public final ReportSink reportSink = new ReportSink();
    public String userId;
    public boolean collectionEnabled = true;

    public CrashlyticsCore(Context context) {
        super(new CrashController(context));
    }

    public void setUserId(String id) {
        userId = id;
        Log.i("FirebaseCrashlytics", "user id " + id);
    }

    public void logException(Throwable throwable) {
        // Only writes to the log; real Crashlytics records and later sends a non-fatal report.
        Log.i("FirebaseCrashlytics", "non-fatal " + throwable);
    }

    public void setCustomKey(String key, String value) {
        controller.metadata.customKeys.setKey(key, value);
    }
}
