package Z2;

/** Stand-in (declarations only) for okio.Okio (c = buffer(sink)). */
public final class f_2 {
    public static O6.A_2 c(Object sink) {
        // Null here; Okio.buffer never returns null.
        return null;
    }
}
