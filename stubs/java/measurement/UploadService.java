package measurement;

/**
 * Stand-in (declarations only) for play-services-measurement's upload service (zznv) as its
 * startup runnable reads it. Nothing in the program creates it.
 */
public class UploadService {
    public Object triggerUriConfig;
    public TriggerUriStore triggerUriStore;
    public MeasurementDatabase database;
    public EventHandler eventHandler;
    public MeasurementPrefs preferences;
    public EventFilter eventFilter;
    public NetworkComponent networkComponent;
    public SessionStore sessionStore;
    public UploadTrigger uploadTrigger;
    public int componentsInitialized;
    public int componentsExpected;
    public boolean initialized;

    public ActivityTracker scheduler() {
        return null;
    }

    public MeasurementConfig config() {
        return null;
    }

    public MeasurementLog log() {
        return null;
    }

    public Object clock() {
        return null;
    }

    public void startUpload() {
    }

    public static void checkReady(Object component) {
    }
}
