package X0;

/** Adapter: Lottie's com.airbnb.lottie.utils.Logger under its obfuscated name (c = warning). */
public final class b_2 {
    public static void c(String msg, Throwable e) {
        com.airbnb.lottie.utils.Logger.warning(msg, e);
    }
}
