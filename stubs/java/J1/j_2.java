package J1;

import android.content.Context;

/** Stand-in (declarations only) for datatransport's SchemaManager(context, dbName, schemaVersion). */
public class j_2 {
    public static int w;

    public j_2(int schemaVersion, Context context, String dbName) {
    }
}
