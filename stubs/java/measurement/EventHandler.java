package measurement;

/** Stand-in (declarations only) for a play-services-measurement event handler. */
public class EventHandler {
}
