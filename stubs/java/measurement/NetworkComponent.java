package measurement;

/** Stand-in (declarations only) for play-services-measurement's network component. */
public class NetworkComponent {
    public NetworkComponent(UploadService service, int kind) {
    }

    public void initialize() {
    }
}
