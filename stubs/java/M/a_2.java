package M;

import android.database.Cursor;
import android.net.Uri;

/** Stand-in (declarations only) for androidx.core's FontsContractCompat content-query wrapper (e = query, close). */
public interface a_2 {
    Cursor e(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
