package measurement;

/** Stand-in (declarations only) for play-services-measurement's config component. */
public class MeasurementConfig {
    public EventHandler eventHandler;

    public boolean isServiceSide() {
        return false;
    }

    public boolean isEnabled(String appId, Flag flag) {
        return false;
    }
}
