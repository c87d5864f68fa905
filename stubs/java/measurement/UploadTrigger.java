package measurement;

/** Stand-in (declarations only) for a play-services-measurement upload trigger (service = its upload service). */
public class UploadTrigger {
    public UploadService service;

    public UploadTrigger(UploadService service) {
    }
}
