package textutil;

/** Stand-in for R8's outlined string concatenation, as AppDns calls it. */
public final class JsonUtils {
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
