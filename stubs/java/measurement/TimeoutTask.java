package measurement;

/** Stand-in (declarations only) for play-services-measurement's session timeout task. */
public class TimeoutTask {
    public void cancel() {
    }
}
