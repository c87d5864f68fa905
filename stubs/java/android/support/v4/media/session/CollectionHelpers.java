package android.support.v4.media.session;

import java.util.List;

/** Adapter: kotlin.collections.CollectionsKt.listOf(element), which R8 merged into a support class. */
public final class CollectionHelpers {
    public static List listOf(Object element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }
}
