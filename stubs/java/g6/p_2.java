package g6;

/**
 * Adapter: kotlin.jvm.internal.Reflection under its R8 name; a(Class) is getOrCreateKotlinClass,
 * whose ClassReference holds the Java class (field a).
 */
public final class p_2 {
    private p_2() {
    }

    public static d_2 a(Class jClass) {
        return new d_2(((kotlin.jvm.internal.ClassBasedDeclarationContainer) kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(jClass)).getJClass());
    }
}
