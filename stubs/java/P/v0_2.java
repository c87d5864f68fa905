package P;

/** Stand-in (declarations only) for androidx.core's WindowInsetsCompat.Impl (j = the insets). */
public class v0_2 {
    public Insets j() {
        // Null here; androidx's Impl gives Insets.NONE, never null.
        return null;
    }

    /** androidx.core.graphics.Insets (a = left, c = right). */
    public static class Insets {
        public int a;
        public int c;
    }
}
