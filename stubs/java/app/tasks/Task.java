package app.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Stand-in for com.google.android.gms.tasks.Task and Tasks (play-services-tasks is not on the
 * class path): a result or an exception that completes once; listeners run on the main thread,
 * as the real tasks deliver them. k() and i() are the R8 names (j3.p_2).
 */
public class Task implements j3.p_2 {
    private final List<OnCompleteListener> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public static Task forResult(Object result) {
        Task task = new Task();
        task.setResult(result);
        return task;
    }

    public static Task forException(Exception exception) {
        Task task = new Task();
        task.setException(exception);
        return task;
    }

    /** Tasks.call: runs the callable on the executor and completes with its result or exception. */
    public static Task call(Executor executor, Callable<?> callable) {
        Task task = new Task();
        executor.execute(() -> {
            try {
                task.setResult(callable.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    /**
     * Until completion this returns null, while the real Task throws IllegalStateException then,
     * and on failure throws a RuntimeExecutionException rather than the IllegalStateException
     * thrown here.
     */
    public synchronized Object getResult() {
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    @Override
    public boolean k() {
        return isSuccessful();
    }

    @Override
    public Object i() {
        return getResult();
    }

    public synchronized Exception getException() {
        return exception;
    }

    public void setResult(Object value) {
        complete(value, null);
    }

    public void setException(Exception e) {
        complete(null, e);
    }

    /** TaskCompletionSource.trySetResult: false when the task was already complete. */
    public boolean trySetResult(Object value) {
        synchronized (this) {
            if (complete) {
                return false;
            }
        }
        complete(value, null);
        return true;
    }

    /**
     * onSuccessTask: when this task succeeds, continuation.then(this) runs on the executor and its
     * task (or value) completes the returned task; a failure is handed on as it is.
     */
    public Task onSuccessTask(Executor executor, SuccessContinuation continuation) {
        Task next = new Task();
        addOnCompleteListener(done -> executor.execute(() -> {
            if (!done.isSuccessful()) {
                next.setException(done.getException());
                return;
            }
            try {
                Object value = continuation.then(done);
                // A non-Task value, null included, completes next directly; the real onSuccessTask
                // fails with NullPointerException when the continuation returns null.
                if (value instanceof Task) {
                    ((Task) value).addOnCompleteListener(inner -> {
                        if (inner.isSuccessful()) {
                            next.setResult(inner.getResult());
                        } else {
                            next.setException(inner.getException());
                        }
                    });
                } else {
                    next.setResult(value);
                }
            } catch (Exception e) {
                next.setException(e);
            }
        }));
        return next;
    }

    public Task addOnCompleteListener(OnCompleteListener listener) {
        boolean now;
        synchronized (this) {
            now = complete;
            if (!now) {
                listeners.add(listener);
            }
        }
        if (now) {
            deliver(listener);
        }
        return this;
    }

    /**
     * The activity is ignored, so the listener is never removed; the real Task drops it when the
     * activity stops.
     */
    public Task addOnCompleteListener(Activity activity, OnCompleteListener listener) {
        return addOnCompleteListener(listener);
    }

    public Task addListener(OnCompleteListener listener) {
        return addOnCompleteListener(listener);
    }

    private void complete(Object value, Exception e) {
        List<OnCompleteListener> pending;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = e;
            pending = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener listener : pending) {
            deliver(listener);
        }
    }

    private void deliver(OnCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
    }
}
