package measurement;

/** Stand-in (declarations only) for play-services-measurement's "app went to the background" task. */
public class BackgroundEvent {
    public holders.Holder trackerRef;
    public long elapsedTime;
    public long timestamp;
}
