package w1;

/** Stand-in (declarations only) for Glide's signature.ObjectKey. */
public class b_2 {
    /**
     * Ignores the object; Glide's ObjectKey keeps it for equality.
     */
    public b_2(Object object) {
    }
}
