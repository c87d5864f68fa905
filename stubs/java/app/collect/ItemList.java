package app.collect;

/** Stand-in (declarations only) for guava's ImmutableList. */
public class ItemList {
    /**
     * Always true here, and get always gives null, unlike Guava's ImmutableList, which answers
     * from its elements.
     */
    public boolean isEmpty() {
        return true;
    }

    public Object get(int index) {
        return null;
    }
}
