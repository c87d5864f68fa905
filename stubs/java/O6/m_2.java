package O6;

import java.util.Map;

/**
 * Stand-in (declarations only) for okio.FileMetadata: b isRegularFile, c isDirectory,
 * d symlinkTarget, e size, f createdAt, g lastModifiedAt, h lastAccessedAt, i extras.
 */
public class m_2 {
    public boolean b;
    public boolean c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;
    public Object i;

    /**
     * The arguments are dropped, so every field stays false or null, unlike okio's FileMetadata,
     * which keeps them.
     */
    public m_2(boolean regularFile, boolean directory, y_2 symlinkTarget, Long size, Long createdAt,
            Long lastModifiedAt, Long lastAccessedAt, Map extras) {
    }
}
