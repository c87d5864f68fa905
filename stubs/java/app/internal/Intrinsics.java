package app.internal;

/**
 * Adapter: kotlin.jvm.internal.Intrinsics under the R8 member names the Java code calls
 * (a = areEqual, b = checkNotNull, d = checkNotNullExpressionValue, e = checkNotNullParameter,
 * i = throwUninitializedPropertyAccessException). Each member hands on to the real one.
 */
public class Intrinsics {
    protected Intrinsics() {
    }

    public static boolean a(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static void b(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    public static void d(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void e(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void i(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
