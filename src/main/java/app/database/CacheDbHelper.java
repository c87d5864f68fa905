/*
 * Keeps one resume position per item id in a SQLite table. savePosition writes with
 * replace-on-conflict, so each id holds only its latest position, and getSavedPosition reads it
 * back. Any schema version change drops the table, so all saved positions are lost.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Resume positions: PlayerActivity saves where playback of an item (movie, episode or channel
 * id) stopped, and the lists read it back as the PlayItem's start position.
 */
public class CacheDbHelper extends SQLiteOpenHelper {

    public CacheDbHelper(Context context) {
        super(context, "cache.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE positions (id TEXT PRIMARY KEY, position INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS positions");
        onCreate(db);
    }

    /** The saved position in ms, 0 when none is stored. */
    public final Long getSavedPosition(String id) {
        // The id is passed as a bound argument rather than spliced into the SQL.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT position FROM positions WHERE id = ?", new String[]{id});
        try {
            // An id never saved gives 0, the same value as a position saved at 0, so callers
            // cannot tell the two apart.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
        }
    }

    public final void savePosition(String id, long position) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("position", position);
        // id is the primary key, so saving the same id twice replaces the row: saving 1200 and
        // then 5000 leaves 5000.
        getWritableDatabase().insertWithOnConflict("positions", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
