package O6;

import java.io.File;

/** Stand-in (declarations only) for okio.Path (b = parent, d = resolve(child), e = toFile). */
public class y_2 {
    public y_2 b() {
        return null;
    }

    public y_2 d(String child) {
        // Null here; okio's resolve always returns a path.
        return null;
    }

    public File e() {
        return null;
    }
}
