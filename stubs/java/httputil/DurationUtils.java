package httputil;

/** Stand-in for OkHttp's internal checkDuration: a timeout in seconds as the milliseconds OkHttp keeps. */
public final class DurationUtils {
    public static int toDuration(long seconds) {
        if (seconds < 0) throw new IllegalArgumentException("timeout < 0");
        return (int) Math.min(Integer.MAX_VALUE, seconds * 1000L);
    }
}
