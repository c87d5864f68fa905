package measurement;

/** Stand-in (declarations only) for play-services-measurement's runtime (zzib) as the merged runnables read it. */
public class MeasurementRuntime {
    public MeasurementConfig config;
    public TriggerEligibility triggerEligibility;
    public TriggerManager triggerManager;
    public MeasurementLog logger;
    public Object clock;

    public static void requireInitialized(Object component) {
    }

    public static void requireActive(Object component) {
    }

    public static void requireReady(Object component) {
    }
}
