package measurement;

/** Stand-in (declarations only) for play-services-measurement's session store component. */
public class SessionStore {
    public SessionStore(UploadService service) {
    }

    public void initialize() {
    }
}
