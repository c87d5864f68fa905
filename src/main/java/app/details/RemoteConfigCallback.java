/*
 * Implements three callback interfaces around one T4.b_2 instance, and each step works on a j3.p_2
 * task. E ignores its argument and returns config.a(). When task.k() holds, e replaces
 * configCache.c, passes the container's JSON array to the experiment updater and sends a rollouts
 * state to every subscribed listener on its executor. f reads a set of tv_ keys, with fallback
 * keys. Failures in the experiment and rollout steps are logged under the FirebaseRemoteConfig tag
 * and do not stop the method.
 */
package app.details;

import android.util.Log;

import com.dradelin.activity.MainActivity;

import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;

public final class RemoteConfigCallback implements j3.c_2, j3.g, j3.a_2 {

    public final T4.b_2 config;

    public RemoteConfigCallback(T4.b_2 config) {
        this.config = config;
    }

    @Override
    public j3.p_2 E(Object obj) {
        Void r1 = (Void) obj;
        return this.config.a();
    }

    @Override
    public Object e(j3.p_2 task) {
        T4.b_2 remoteConfig = this.config;
        remoteConfig.getClass();
        boolean z = false;
        // When task.k() is false, nothing changes and false is returned.
        if (task.k()) {
            U4.c_2 configCache = remoteConfig.c;
            // The lock on configCache covers only the write of c; b.a() runs after the lock is
            // released.
            synchronized (configCache) {
                configCache.c = N3.b_2.s(null);
            }
            configCache.b.a();
            U4.e_2 configContainer = (U4.e_2) task.i();
            // A null container still returns true after logging, so the caller sees success with
            // no experiments or rollouts updated.
            if (configContainer == null) {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
                return true;
            }
            JSONArray jSONArray = configContainer.d;
            O3.c_2 experimentUpdater = remoteConfig.a;
            if (experimentUpdater != null) {
                try {
                    experimentUpdater.c(T4.b_2.h(jSONArray));
                } catch (JSONException e4) {
                    Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e4);
                } catch (O3.a_2 e5) {
                    Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e5);
                }
            }
            try {
                B.h_2 rolloutsHolder = remoteConfig.i;
                X4.d_2 rolloutsState = ((N4.c_2) rolloutsHolder.v).y(configContainer);
                // One V4.a_2 per listener is posted to the executor, so listeners run
                // asynchronously, in the order the executor chooses.
                for (Z3.b_2 rolloutsListener : (Set<Z3.b_2>) rolloutsHolder.x) {
                    ((Executor) rolloutsHolder.w).execute(new V4.a_2(rolloutsListener, rolloutsState, 0));
                }
            } catch (T4.d_2 e6) {
                Log.w("FirebaseRemoteConfig", "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.", e6);
            }
            return true;
        }
        return z;
    }

    @Override
    public void f(j3.p_2 task) {
        int i4 = MainActivity.DEFAULT_STATE;
        if (task.k()) {
            T4.b_2 remoteConfig = this.config;
            // Each tv_ key is read first. The older key is read only when the tv_ value is
            // non-positive, empty or false.
            if (remoteConfig.e("tv_app_version_code") <= 0) {
                remoteConfig.e("latest_version_code");
            }
            if (remoteConfig.f("tv_app_version_name").isEmpty()) {
                remoteConfig.f("app_version_name");
            }
            if (remoteConfig.f("tv_app_update_url").isEmpty()) {
                remoteConfig.f("app_update_url");
            }
            if (!remoteConfig.c("tv_force_update")) {
                remoteConfig.c("force_update");
            }
            if (remoteConfig.f("tv_release_notes").isEmpty()) {
                remoteConfig.f("update_release_notes");
            }
        }
    }
}
