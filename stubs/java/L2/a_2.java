package L2;

/** Stand-in (declarations only) for ExoPlayer's SntpClient/Log statics (i the lock, j initialized, s = Log.e). */
public final class a_2 {
    public static Object i;
    public static boolean j;

    /**
     * Writes nothing, where ExoPlayer's Log.e logs to logcat.
     */
    public static void s(String tag, String message, Throwable e) {
    }
}
