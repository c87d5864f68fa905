package L3;

/** Stand-in (declarations only) for guava's AbstractFuture statics (y the atomic helper; d = complete). */
public class n_2 {
    public static Helper y;

    public static void d(q_2 future) {
    }

    /** AbstractFuture.AtomicHelper (j = casValue). */
    public static class Helper {
        public boolean j(q_2 future, Object expect, Object update) {
            // Always false; guava's helper swaps in update when the value equals expect.
            return false;
        }
    }
}
