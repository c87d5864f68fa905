package components;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for FirebaseApp (the SDK needs Google's build plugin and backend): initializeApp keeps
 * the application context; get(type) hands out the one Crashlytics stand-in for the Crashlytics
 * types, null for anything else.
 */
public class AppComponents {
    private static AppComponents instance;

    public Context context;
    private Y3.c_2 crashlytics;

    public static synchronized AppComponents getInstance() {
        if (instance == null) {
            instance = new AppComponents();
        }
        return instance;
    }

    /**
     * Always returns the instance; the real initializeApp returns null when no default options can
     * be loaded.
     */
    public static AppComponents initializeApp(Context context) {
        AppComponents app = getInstance();
        if (context != null) {
            app.context = context.getApplicationContext();
        }
        Log.i("FirebaseApp", "initialized");
        return app;
    }

    public synchronized Object get(Class type) {
        if (type.isAssignableFrom(Y3.c_2.class)) {
            if (crashlytics == null) {
                crashlytics = new Y3.c_2(new c4.p_2(context));
            }
            return crashlytics;
        }
        return null;
    }
}
