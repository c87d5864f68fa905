package k6;

/** Adapter: kotlin.ranges.IntRange under its R8 name (first..last as fields). */
public class c_2 extends ranges.IntProgression {
    public c_2(int first, int last) {
        super(first, last, 1);
    }
}
