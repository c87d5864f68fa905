package concurrent;

/** Stand-in (declarations only) for OkHttp 5's internal concurrent.TaskQueue (a = cancelAll). */
public class TaskQueue {
    public TaskRunner taskRunner;

    public void a() {
    }
}
