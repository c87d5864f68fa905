package measurement;

import android.database.sqlite.SQLiteDatabase;

/** Stand-in (declarations only) for play-services-measurement's database component. */
public class MeasurementDatabase {
    public Object runtime;

    public MeasurementDatabase(UploadService service) {
    }

    public void initialize() {
    }

    public void deleteExpiredData() {
    }

    public void checkOnWorkerThread() {
    }

    public void checkInitialized() {
    }

    public boolean databaseExists() {
        return false;
    }

    public SQLiteDatabase getDatabase() {
        return null;
    }

    public MeasurementLog log() {
        return null;
    }
}
