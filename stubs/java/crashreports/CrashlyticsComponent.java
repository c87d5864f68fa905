package crashreports;

import crashcore.CrashlyticsCore;

/**
 * Stand-in for FirebaseCrashlytics (the backend can't be had): setKey = setCustomKey on the core,
 * which keeps the keys and logs them.
 */
public class CrashlyticsComponent {
    public final CrashlyticsCore core;

    public CrashlyticsComponent(CrashlyticsCore core) {
        this.core = core;
    }

    public void setKey(String key, String value) {
        core.setCustomKey(key, value);
    }

    public void setUserId(String id) {
        core.reportSink.worker.submit(() -> core.setUserId(id));
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        // Sets the flag only; real Crashlytics persists it too.
        core.collectionEnabled = enabled;
    }
}
