package app.collect;

/** Stand-in (declarations only) for guava's ImmutableList.Builder. */
public class ItemListBuilder {
    /**
     * Always null here, whereas Guava's build never returns null.
     */
    public ItemList build() {
        return null;
    }
}
