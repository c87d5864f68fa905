package U5;

import java.util.List;

/** Adapter: kotlin.collections.CollectionsKt under its R8 name; Y = firstOrNull. */
public final class i_2 {
    private i_2() {
    }

    public static Object Y(List list) {
        return kotlin.collections.CollectionsKt.firstOrNull(list);
    }
}
