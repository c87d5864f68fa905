package collections;

import java.util.List;

/** Adapter: kotlin.collections.EmptyList.INSTANCE (internal) as CollectionsKt.emptyList(). */
public final class EmptyList {
    public static final List VALUE = kotlin.collections.CollectionsKt.emptyList();
}
