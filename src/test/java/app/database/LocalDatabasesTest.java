/*
 * Checks both stores against a real SQLite database under Robolectric, with a plain Application in
 * place of the app's own. Recent entries are keyed by vd_id and updated in place, and resume
 * positions read as zero until saved and then keep the last value saved.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The players' write path of the recent list and of the resume positions. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocalDatabasesTest {

    @Test
    public void recentKeepsOneRowPerItemAndUpdatesItInPlace() {
        Context context = RuntimeEnvironment.getApplication();
        RecentDatabase db = new RecentDatabase(context);
        assertFalse(db.exists("7"));
        ContentValues values = new ContentValues();
        values.put("vd_id", "7");
        values.put("title", "A movie");
        values.put("time", 1000L);
        // The type is passed apart from the values and comes back in the "type" column.
        db.insert(values, "movie");
        assertTrue(db.exists("7"));

        ContentValues later = new ContentValues();
        later.put("time", 2000L);
        // An update by vd_id with only a new time must leave one row, not add a second.
        db.update(later, "7");
        Cursor cursor = db.getWritableDatabase().rawQuery("SELECT * FROM data ORDER BY time DESC; ", null);
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals(2000L, cursor.getLong(cursor.getColumnIndexOrThrow("time")));
        assertEquals("movie", cursor.getString(cursor.getColumnIndexOrThrow("type")));
        cursor.close();
        db.close();
    }

    @Test
    public void savedPositionIsZeroUntilSavedThenTheLastOne() {
        CacheDbHelper db = new CacheDbHelper(RuntimeEnvironment.getApplication());
        // An id that was never saved reads as 0 rather than null.
        assertEquals(Long.valueOf(0L), db.getSavedPosition("ep1"));
        db.savePosition("ep1", 5000L);
        // A second save for the same id replaces the first.
        db.savePosition("ep1", 42000L);
        assertEquals(Long.valueOf(42000L), db.getSavedPosition("ep1"));
        db.close();
    }
}
