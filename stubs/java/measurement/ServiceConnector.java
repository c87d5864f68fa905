package measurement;

/** Stand-in (declarations only) for play-services-measurement's service client. */
public class ServiceConnector {
    public boolean isServiceAvailable() {
        return false;
    }

    public Info serviceInfo() {
        return null;
    }

    public ServiceRequest buildRequest(boolean flag) {
        return null;
    }

    public void enqueue(ServiceCall call) {
    }

    /** The bound service's description (versionCode). */
    public static class Info {
        public int versionCode() {
            return 0;
        }
    }
}
