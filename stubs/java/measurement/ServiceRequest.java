package measurement;

/** Stand-in (declarations only) for a play-services-measurement service request. */
public class ServiceRequest {
}
