package app.tasks;

/** Stand-in for com.google.android.gms.tasks.SuccessContinuation: then(result) gives the next task. */
public interface SuccessContinuation {
    Object then(Task task) throws Exception;
}
