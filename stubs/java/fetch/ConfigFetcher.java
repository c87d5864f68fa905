package fetch;

/** Stand-in (declarations only) for gms Tasks.whenAllComplete as Remote Config calls it. */
public final class ConfigFetcher {
    /**
     * Returns null here; Tasks.whenAllComplete returns a Task that completes once every given task
     * has.
     */
    public static tasks.Task whenAllComplete(tasks.Task... tasks) {
        return null;
    }
}
