package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.MeasurementEvent;
import com.google.android.gms.internal.measurement.g0_2;

/**
 * Stand-in for Firebase Analytics (its backend can't be had and the SDK needs Google's build
 * plugin): one instance whose measurement service (fields a and measurementService, the same
 * object) keeps the collection flag and the logged events and writes them to the log.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final g0_2 a;
    public final g0_2 measurementService;

    private FirebaseAnalytics() {
        this.a = new g0_2();
        this.measurementService = a;
    }

    /**
     * The context is ignored; the real getInstance builds its client from the application context.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        a.setCollectionEnabled(enabled);
    }

    public void logEvent(String name, Bundle params) {
        a.enqueue(new MeasurementEvent(a, null, name, params, false));
    }
}
