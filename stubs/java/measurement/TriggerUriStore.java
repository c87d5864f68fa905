package measurement;

/** Stand-in (declarations only) for play-services-measurement's trigger-URI store. */
public class TriggerUriStore {
    public Object config;
}
