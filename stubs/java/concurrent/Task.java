package concurrent;

/** Stand-in (declarations only) for OkHttp 5's internal concurrent.Task (queue = the queue it is scheduled on). */
public class Task {
    public TaskQueue queue;
}
