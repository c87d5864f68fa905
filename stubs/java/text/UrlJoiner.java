package text;

/** Stand-in for R8's outlined string concatenation of two parts. */
public final class UrlJoiner {
    public static String join(String a, String b) {
        return a + b;
    }
}
