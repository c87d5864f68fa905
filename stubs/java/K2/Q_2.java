package K2;

/** Stand-in (declarations only) for ExoPlayer's Loader (e = DONT_RETRY). */
public class Q_2 {
    public static K e;
}
