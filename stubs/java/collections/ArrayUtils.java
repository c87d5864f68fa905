package collections;

import java.util.List;

/** Adapter: kotlin.collections.ArraysKt.toList. */
public final class ArrayUtils {
    public static List toList(Object[] array) {
        return kotlin.collections.ArraysKt.toList(array);
    }
}
