/*
 * Reacts to Remote Config updates for the ad screen. On each update it wraps a RemoteConfigLoader
 * in a MultiTypeCallback and runs it after activation completes, so the server settings it stores
 * come from the new values. An error is only logged.
 */
package app.details;

import android.util.Log;

import app.ui.multi.MultiTypeCallback;

import com.dradelin.activity.AdsMainActivity;

/**
 * The ad screen's Remote Config update listener (Firebase's ConfigUpdateListener: onUpdate,
 * onError). When new values arrive it activates them and then stores the server settings they
 * carry into the screen's ApiServerLoad (MultiTypeCallback.f with a RemoteConfigLoader).
 */
public final class AdsCallback implements T4.b_2.ConfigUpdateListener {
    public final AdsMainActivity activity;
    public final T4.b_2 config;

    public AdsCallback(AdsMainActivity activity, T4.b_2 config) {
        this.activity = activity;
        this.config = config;
    }

    public final void onUpdate(Object configUpdate) {
        // A new loader is built for every update, so updates do not share loader state.
        MultiTypeCallback loader = new MultiTypeCallback(new RemoteConfigLoader(activity, config), 0);
        // f reads the values that are active once activate() completes; it does not look at the
        // task itself.
        config.a().addOnCompleteListener(activity, task -> loader.f(null));
    }

    public final void onError(Exception error) {
        // Only logs; nothing is reloaded here, so the settings last stored stay as they were.
        Log.w("AdsCallback", "Remote Config update failed", error);
    }
}
