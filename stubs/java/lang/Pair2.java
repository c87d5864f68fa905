package lang;

/** Adapter: kotlin.Pair under another name (see app.core.Pair). */
public class Pair2 extends app.core.Pair {
    public Pair2(Object first, Object second) {
        super(first, second);
    }
}
