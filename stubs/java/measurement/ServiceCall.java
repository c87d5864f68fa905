package measurement;

/** Stand-in (declarations only) for a play-services-measurement service call runnable. */
public class ServiceCall implements Runnable {
    public ServiceCall(ServiceConnector connector, ServiceRequest request, int kind) {
    }

    @Override
    public void run() {
    }
}
