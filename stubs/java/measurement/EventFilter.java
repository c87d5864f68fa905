package measurement;

/** Stand-in (declarations only) for play-services-measurement's event filter component. */
public class EventFilter {
    public EventFilter(UploadService service) {
    }

    public void initialize() {
    }
}
