package lang;

import kotlin.jvm.functions.Function0;

/** Adapter: kotlin.Lazy made by LazyKt.lazy(initializer); get() is getValue(). */
public final class Lazy {
    private final kotlin.Lazy lazy;

    public Lazy(Function0 initializer) {
        this.lazy = kotlin.LazyKt.lazy(initializer);
    }

    public Object get() {
        return lazy.getValue();
    }
}
