package text;

import java.util.List;

import kotlin.sequences.Sequence;
import ranges.IntRange;

/** Adapter: kotlin.text.StringsKt members with their default arguments filled in. */
public final class StringsKt {
    public static CharSequence trim(String s) {
        return kotlin.text.StringsKt.trim((CharSequence) s);
    }

    public static boolean isBlank(String s) {
        return kotlin.text.StringsKt.isBlank(s);
    }

    public static boolean endsWith(String s, String suffix) {
        return kotlin.text.StringsKt.endsWith(s, suffix, false);
    }

    public static List split(String s, String delimiter) {
        return kotlin.text.StringsKt.split(s, new String[]{delimiter}, false, 0);
    }

    public static Sequence splitToSequence(String s, String[] delimiters) {
        return () -> new SplitIterator(s, delimiters);
    }

    public static String substring(String s, IntRange range) {
        return s.substring(range.first, range.last + 1);
    }

    public static int indexOfAny(CharSequence s, char[] chars, int startIndex, boolean ignoreCase) {
        return kotlin.text.StringsKt.indexOfAny(s, chars, startIndex, ignoreCase);
    }

    /** R8 name of indexOf(s, other, startIndex, ignoreCase = false) with its default mask. */
    public static int W(CharSequence s, String other, int startIndex, int defaultMask) {
        return kotlin.text.StringsKt.indexOf(s, other, startIndex, false);
    }

    public static boolean regionMatchesImpl(CharSequence s, int thisOffset, CharSequence other, int otherOffset, int length, boolean ignoreCase) {
        return kotlin.text.StringsKt.regionMatchesImpl(s, thisOffset, other, otherOffset, length, ignoreCase);
    }
}
