package L2;

/** Stand-in (declarations only) for ExoPlayer's Util (a = SDK_INT). */
public final class I_2 {
    public static int a;
}
