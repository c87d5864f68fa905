package app.collect;

/** Stand-in (declarations only) for guava's ImmutableList.copyOf. */
public class ItemSequence {
    /**
     * Always null here, whereas Guava's copyOf always returns a list.
     */
    public static ItemSequence copyOf(ItemList list) {
        return null;
    }
}
