package g6;

import java.util.Map;

import kotlin.jvm.internal.ClassReference;

/**
 * Adapter: kotlin.jvm.internal.ClassReference under its R8 name. Field a is the Java class;
 * static d is the real class's table of Kotlin simple names for primitive and builtin classes.
 */
public final class d_2 {
    public static final Map d = simpleNames();

    public final Class a;

    public d_2(Class jClass) {
        this.a = jClass;
    }

    /** The real table, read through its synthetic accessor (javac does not see synthetic members). */
    private static Map simpleNames() {
        try {
            return (Map) ClassReference.class.getMethod("access$getSimpleNames$cp").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public ClassReference toKotlin() {
        return new ClassReference(a);
    }
}
