package E5;

/** Stand-in (declarations only) for Picasso's LruCache(maxSize). */
public class n_2 {
    /**
     * Ignores maxSize, where Picasso's LruCache rejects zero or less.
     */
    public n_2(int maxSize) {
    }
}
