package h1;

/** Stand-in (declarations only) for Glide's ByteArrayLoader.Fetcher (a DataFetcher). */
public class m_2 {
    /**
     * Keeps none of its arguments here; Glide's ByteArrayLoader.Fetcher stores the bytes and the
     * converter it decodes them with on loadData.
     */
    public m_2(byte[] model, int kind, c_2 converter) {
    }
}
