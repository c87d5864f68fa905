package text;

/** Adapter: kotlin.text.StringsKt.startsWith/endsWith(String, String, ignoreCase). */
public final class StringRegionKt {
    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return kotlin.text.StringsKt.startsWith(s, prefix, ignoreCase);
    }

    public static boolean endsWith(String s, String suffix, boolean ignoreCase) {
        return kotlin.text.StringsKt.endsWith(s, suffix, ignoreCase);
    }

    /** receiver.regionMatches(thisOffset, other, otherOffset, length, ignoreCase), arguments as R8 ordered them. */
    public static boolean regionMatches(int thisOffset, int otherOffset, int length, String receiver, String other, boolean ignoreCase) {
        return kotlin.text.StringsKt.regionMatches(receiver, thisOffset, other, otherOffset, length, ignoreCase);
    }
}
