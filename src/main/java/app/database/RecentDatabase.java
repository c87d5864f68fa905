/*
 * Stores the recent list in table data. The rule of one row per vd_id is kept by the callers, not
 * the schema: they call exists first and then either update or insert. Since vd_id has no unique
 * constraint, calling insert alone for a stored id adds a second row. Any schema upgrade drops the
 * table with its contents.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The recent list ("continue watching"): one row per movie or series in table data, keyed by
 * vd_id. The players write it (exists, then update or insert); RecentFragment reads it newest
 * first and clears it.
 */
public class RecentDatabase extends SQLiteOpenHelper {

    public RecentDatabase(Context context) {
        super(context, "recent.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is an auto-increment key separate from vd_id, the movie or series id the lookups use.
        db.execSQL("CREATE TABLE data (id INTEGER PRIMARY KEY AUTOINCREMENT, vd_id TEXT, title TEXT, "
                + "poster_url TEXT, thumbnail_url TEXT, type TEXT, player TEXT, playitem TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS data");
        onCreate(db);
    }

    /** Whether a row for this movie or series id is stored. */
    public final boolean exists(String vdId) {
        // vd_id is passed as a bound argument, and only whether any row matches is reported.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id FROM data WHERE vd_id = ?", new String[]{vdId});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /** Writes the given columns into the stored row of this id. */
    public final void update(ContentValues values, String vdId) {
        // Changes every row with this vd_id, and only the columns present in values; nothing
        // happens when no row matches.
        getWritableDatabase().update("data", values, "vd_id = ?", new String[]{vdId});
    }

    /** Adds a row; type ("movie" or "tvseries") is taken when the values carry none. */
    public final void insert(ContentValues values, String type) {
        // A type already present in values wins over the argument.
        if (!values.containsKey("type")) {
            values.put("type", type);
        }
        // The values object is modified in place above, so the caller sees the added type
        // afterwards.
        getWritableDatabase().insert("data", null, values);
    }
}
