package collections;

import java.util.Map;

import lang.Pair2;

/** Adapter: kotlin.collections.MapsKt.mapCapacity and putAll(map, pairs). */
public final class MapUtils {
    public static int mapCapacity(int expectedSize) {
        return kotlin.collections.MapsKt.mapCapacity(expectedSize);
    }

    public static void putAllPairs(Map map, Pair2[] pairs) {
        for (Pair2 pair : pairs) {
            map.put(pair.first, pair.second);
        }
    }
}
