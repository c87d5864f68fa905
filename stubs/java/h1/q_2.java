package h1;

/** Stand-in (declarations only) for Glide's ModelLoader.LoadData(sourceKey, fetcher). */
public class q_2 {
    /**
     * Discards both arguments here; Glide's LoadData keeps them and rejects null with
     * checkNotNull.
     */
    public q_2(Object sourceKey, Object fetcher) {
    }
}
