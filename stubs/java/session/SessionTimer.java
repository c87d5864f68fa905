package session;

/** Stand-in (declarations only) for play-services-measurement's session timer. */
public class SessionTimer {
    public Object timeoutTask;

    public void stop(long elapsedTime, boolean a, boolean b) {
    }
}
