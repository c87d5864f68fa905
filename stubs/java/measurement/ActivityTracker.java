package measurement;

/** Stand-in (declarations only) for a play-services-measurement worker component (activity tracking, scheduler). */
public class ActivityTracker {
    public Object runtime;
    public boolean inBackground;
    public session.SessionTimer sessionTimer;

    public void checkOnWorkerThread() {
    }

    public MeasurementLog log() {
        return null;
    }

    public MeasurementPrefs prefs() {
        return null;
    }

    public TriggerManager triggerManager() {
        return null;
    }
}
