/*
 * b does nothing, where OkHttp's closeQuietly closes its argument.
 */
package A6;

/** Stand-in (declarations only) for OkHttp's internal Util (b = closeQuietly). */
public final class g {
    public static void b(Object closeable) {
    }
}
