package O6;

/** Stand-in (declarations only) for okio.FileSystem (a exists, c metadataOrNull, d openReadOnly, e source). */
public abstract class n_2 {
    /**
     * Always false; okio's exists() is true when metadataOrNull gives non-null.
     */
    public boolean a(y_2 path) {
        return false;
    }

    public abstract m_2 c(y_2 path);

    public abstract t_2 d(y_2 file);

    public abstract H_2 e(y_2 file);
}
