package measurement;

/** Stand-in (declarations only) for play-services-measurement's trigger-URI component. */
public class TriggerManager {
    public Object runtime;

    public void checkOnWorkerThread() {
    }

    public void checkInitialized() {
    }
}
