package O6;

/** Stand-in (declarations only) for okio's JVM system FileSystem (f = atomicMove). */
public class u_2 extends n_2 {
    @Override
    public m_2 c(y_2 path) {
        return null;
    }

    @Override
    public t_2 d(y_2 file) {
        // Null here; okio's openReadOnly throws rather than returning null.
        return null;
    }

    @Override
    public H_2 e(y_2 file) {
        return null;
    }

    public void f(y_2 source, y_2 target) {
    }
}
