package tasks;

import java.util.concurrent.Executor;

/** Stand-in (declarations only) for gms Tasks' Task as Remote Config's realtime client chains it. */
public class Task {
    /**
     * Both methods return null here; gms Tasks always return a new Task.
     */
    public Task continueWithTask(Executor executor, Object continuation) {
        return null;
    }

    public Task continueWith(Executor executor, Object continuation) {
        return null;
    }
}
