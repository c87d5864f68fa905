package N3;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import app.tasks.Task;

/** Adapter: com.google.android.gms.tasks.Tasks (the app.tasks.Task stand-in) under its R8 name: f = call, s = forResult. */
public final class b_2 {
    private b_2() {
    }

    public static Task f(Executor executor, Callable callable) {
        return Task.call(executor, callable);
    }

    public static Task s(Object result) {
        return Task.forResult(result);
    }
}
