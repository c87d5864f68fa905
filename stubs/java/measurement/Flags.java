package measurement;

/** Stand-in (declarations only) for play-services-measurement's feature flag table. */
public final class Flags {
    public static Flag ORDERED_BACKGROUND_STOP;
    public static Flag TRIGGER_URI_SYNC;
    public static Flag TRIGGER_URI_MAX_AGE;
}
