package measurement;

/** Stand-in (declarations only) for a play-services-measurement feature flag (get = its value). */
public class Flag {
    public Object get(Object defaultValue) {
        return null;
    }
}
