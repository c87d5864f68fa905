/*
 * All methods do nothing; l returns null instead of a locale.
 */
package A5;

import java.util.Locale;
import java.util.concurrent.ExecutorService;

/** Stand-in (declarations only) for R8-merged library statics (v shut down an executor, l default display locale, q/o/r complete a future). */
public final class d_2 {
    public static void v(ExecutorService executor) {
    }

    public static Locale l() {
        return null;
    }

    public static void q(Object future, Object value) {
    }

    public static void o(Object future, Throwable error) {
    }

    public static void r(Object future, Throwable error) {
    }
}
