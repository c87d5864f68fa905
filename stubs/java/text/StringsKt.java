package text;

import kotlin.sequences.Sequence;

/**
 * Stand-in for Kotlin's private rangesDelimitedBy (kotlin.text.StringsKt): the sequence of index
 * ranges between delimiters that AppDns.lookup's empty-delimiter branch iterates with SplitIterator.
 */
public final class StringsKt {
    /**
     * Yields IntRange index ranges, not the substrings that Kotlin's splitToSequence yields.
     */
    public static Sequence splitToSequence(String s, String[] delimiters) {
        return () -> new SplitIterator(s, delimiters);
    }
}
