package text;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.ranges.IntRange;

/**
 * Stand-in for the iterator of Kotlin's delimited-ranges sequence: yields the index range of each
 * part of the input between delimiters (an empty delimiter splits between characters).
 */
public final class SplitIterator implements Iterator {
    private final String input;
    private final String[] delimiters;
    private int start;
    private int searchFrom;
    private boolean done;

    /**
     * Matches delimiters case-sensitively with no limit on the number of parts, unlike Kotlin's
     * delimited-ranges sequence, which also takes ignoreCase and limit.
     */
    public SplitIterator(String input, String[] delimiters) {
        this.input = input;
        this.delimiters = delimiters;
    }

    @Override
    public boolean hasNext() {
        return !done;
    }

    @Override
    public Object next() {
        if (done) throw new NoSuchElementException();
        int found = -1;
        int length = 0;
        if (searchFrom <= input.length()) {
            for (String delimiter : delimiters) {
                int index = input.indexOf(delimiter, searchFrom);
                if (index >= 0 && (found < 0 || index < found)) {
                    found = index;
                    length = delimiter.length();
                }
            }
        }
        if (found < 0) {
            done = true;
            return new IntRange(start, input.length() - 1);
        }
        IntRange range = new IntRange(start, found - 1);
        start = found + length;
        searchFrom = start + (length == 0 ? 1 : 0);
        return range;
    }
}
