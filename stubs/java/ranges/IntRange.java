package ranges;

/** Stand-in for kotlin.ranges.IntRange (first..last, step 1). */
public final class IntRange extends IntProgression {
    public IntRange(int first, int last, int step) {
        super(first, last, step);
    }
}
