package T4;

import java.util.concurrent.Executor;

/**
 * Adapter: FirebaseRemoteConfig under its R8 name, over the app.remoteconfig.RemoteConfig
 * stand-in: d() = getInstance, f = getString, c = getBoolean, e = getLong, a() = activate,
 * field b = the executor the settings are applied on, field h = the real-time update listeners.
 */
public abstract class b_2 {
    public final Executor b;
    public final UpdateListeners h = new UpdateListeners();
    /** The SDK's A/B testing, cache and rollouts parts (declarations only: the stand-in has none; RemoteConfigCallback's SDK branch reads them). */
    public O3.c_2 a;
    public U4.c_2 c;
    public B.h_2 i;

    protected b_2(Executor executor) {
        this.b = executor;
    }

    /** Declarations only: the SDK's ABT experiment parsing (toExperimentInfoMaps). */
    public static java.util.List h(org.json.JSONArray experiments) throws org.json.JSONException {
        // Always an empty list whatever the array holds; the SDK builds one map per experiment in
        // it.
        return new java.util.ArrayList();
    }

    public static b_2 d() {
        return app.remoteconfig.RemoteConfig.getInstance();
    }

    public abstract String getString(String key);

    public abstract boolean getBoolean(String key);

    public abstract long getLong(String key);

    public abstract app.tasks.Task activate();

    public final String f(String key) {
        return getString(key);
    }

    public final boolean c(String key) {
        return getBoolean(key);
    }

    public final long e(String key) {
        return getLong(key);
    }

    public final app.tasks.Task a() {
        return activate();
    }

    /** Firebase's ConfigUpdateListener, as the listeners in UpdateListeners.panel take the updates. */
    public interface ConfigUpdateListener {
        void onUpdate(Object configUpdate);

        void onError(Exception error);
    }

    /**
     * The real-time config-update listeners (panel) as addOnConfigUpdateListener registers them.
     * refresh() stands in for the real-time stream (which needs the Firebase backend): it fetches
     * the values from the API stand-in and, when they differ from the active ones, calls each
     * listener's onUpdate (onError on a failed fetch), on the main looper.
     */
    public static final class UpdateListeners {
        public final java.util.Set<Object> panel = new java.util.LinkedHashSet<>();

        public synchronized void refresh() {
            java.util.List<Object> listeners = new java.util.ArrayList<>(panel);
            app.remoteconfig.RemoteConfig.getInstance().fetch().addOnCompleteListener(task -> {
                for (Object listener : listeners) {
                    if (!task.isSuccessful()) {
                        ((ConfigUpdateListener) listener).onError(task.getException());
                    } else if (Boolean.TRUE.equals(task.getResult())) {
                        ((ConfigUpdateListener) listener).onUpdate(null);
                    }
                }
            });
        }
    }
}
