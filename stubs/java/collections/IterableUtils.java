package collections;

/** Adapter: kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10). */
public final class IterableUtils {
    public static int collectionSizeOrDefault(Iterable iterable) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
