package j3;

import app.tasks.OnCompleteListener;
import app.tasks.Task;

/** Adapter: com.google.android.gms.tasks.OnCompleteListener under its R8 name; f = onComplete. */
public interface c_2 extends OnCompleteListener {
    void f(p_2 task);

    @Override
    default void onComplete(Task task) {
        f(task);
    }
}
