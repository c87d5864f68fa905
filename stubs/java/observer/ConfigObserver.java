package observer;

/** Stand-in (declarations only) for a Remote Config realtime continuation. */
public class ConfigObserver {
    public ConfigObserver(Object client, int kind, tasks.Task task) {
    }
}
