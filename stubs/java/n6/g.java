package n6;

/**
 * Adapter: kotlin.text.StringsKt under its R8 name. V = indexOf(char) with ignoreCase false,
 * Y = isBlank, h0 = substring(range), i0 = substringAfter(delimiter) (the whole string when the
 * delimiter is missing), l0 = trim.
 */
public final class g {
    private g() {
    }

    public static int V(CharSequence s, char c, int startIndex, int defaultMask) {
        return kotlin.text.StringsKt.indexOf(s, c, startIndex, false);
    }

    public static boolean Y(CharSequence s) {
        return kotlin.text.StringsKt.isBlank(s);
    }

    public static String h0(String s, k6.c_2 range) {
        return kotlin.text.StringsKt.substring(s, new kotlin.ranges.IntRange(range.first, range.last));
    }

    public static String i0(String s, String delimiter) {
        return kotlin.text.StringsKt.substringAfter(s, delimiter, s);
    }

    public static CharSequence l0(CharSequence s) {
        return kotlin.text.StringsKt.trim(s);
    }
}
