package app.events;

/** Stand-in (declarations only) for an ExoPlayer event holder (collector). */
public class EventHolder {
    public Object collector;
}
