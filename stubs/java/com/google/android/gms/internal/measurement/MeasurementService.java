package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for play-services-measurement's measurement client behind FirebaseAnalytics (the
 * Google backend can't be had): runs the tasks enqueued on it, keeps the collection flag and the
 * logged events, and writes each to the log.
 */
public class MeasurementService {
    public static final String TAG = "FirebaseAnalytics";

    public final List<Bundle> events = new ArrayList<>();
    public boolean collectionEnabled = true;
    public Bundle defaultParameters;

    public void enqueue(Runnable task) {
        // Runs at once on the caller's thread; the real client hands tasks to its worker thread.
        task.run();
    }

    public synchronized void setCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
        Log.i(TAG, "analytics collection enabled: " + enabled);
    }

    public synchronized void logEvent(String name, Bundle params) {
        if (!collectionEnabled) {
            return;
        }
        Bundle event = params == null ? new Bundle() : new Bundle(params);
        event.putString("event_name", name);
        events.add(event);
        Log.i(TAG, "event " + name + " " + event);
    }
}
