package app.player;

/** Stand-in (declarations only) for ExoPlayer's analytics collector listener as a queue-update runnable reads it. */
public class PlayerListener {
    public app.analytics.EventCollector collector;
}
