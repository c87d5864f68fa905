package v0;

import java.util.Iterator;

/** Stand-in (declarations only) for an R8 helper that builds the exception thrown for an unexpected element. */
public final class a_2 {
    public static RuntimeException f(Iterator iterator) {
        return null;
    }
}
