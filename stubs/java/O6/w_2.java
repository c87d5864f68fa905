package O6;

import java.util.logging.Logger;

/** Stand-in (declarations only) for okio's JVM file helpers (a = their Logger). */
public final class w_2 {
    public static Logger a;
}
