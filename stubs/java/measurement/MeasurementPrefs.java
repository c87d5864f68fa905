package measurement;

import java.util.concurrent.atomic.AtomicBoolean;

/** Stand-in (declarations only) for play-services-measurement's shared-preferences component. */
public class MeasurementPrefs {
    public AtomicBoolean backgrounded;
    public prefs.LongPreference firstRunTime;

    public MeasurementPrefs(UploadService service) {
    }

    public void initialize() {
    }
}
