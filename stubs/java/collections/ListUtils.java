package collections;

import java.util.List;

/** Adapter: kotlin.collections.ArraysKt.asList. */
public final class ListUtils {
    public static List asList(Object[] array) {
        return kotlin.collections.ArraysKt.asList(array);
    }
}
