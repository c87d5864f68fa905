package update;

/** Stand-in (declarations only) for a Remote Config realtime continuation. */
public class UpdateTask {
    public UpdateTask(Object client, tasks.Task first, tasks.Task second, int kind) {
    }
}
