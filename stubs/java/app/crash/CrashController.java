package app.crash;

import android.content.Context;
import android.util.Log;

import app.keys.CustomKeyMap;
import app.tasks.Task;

/**
 * Stand-in for Crashlytics' controller (the backend can't be had): the report metadata with the
 * custom keys, and the send/sent signals. Setting the send signal "sends" the unsent reports
 * (there is no backend: they are written to the log) and completes the sent signal.
 */
public final class CrashController {
    public final Context context;
    public final Metadata metadata = new Metadata();
    public final Signal sentSignal = new Signal();
    public final Signal sendSignal = new Signal() {
        @Override
        public boolean trySet(Object value) {
            // Unlike Crashlytics, which uploads reports first, this only logs the custom keys and
            // completes the sent signal at once.
            boolean first = super.trySet(value);
            if (first) {
                Log.i("FirebaseCrashlytics", "sending unsent reports: " + metadata.customKeys.keys);
                sentSignal.trySet(null);
            }
            return first;
        }
    };

    public CrashController(Context context) {
        this.context = context;
    }

    /** The session metadata; customKeys holds the keys set through setCustomKey. */
    public static final class Metadata {
        public final CustomKeyMap customKeys = new CustomKeyMap();
    }

    /** A TaskCompletionSource: trySet completes task once. */
    public static class Signal {
        public final Task task = new Task();

        public boolean trySet(Object value) {
            return task.trySetResult(value);
        }
    }
}
