package requests;

/** Stand-in (declarations only) for a play-services-measurement startup request. */
public class StartupRequest {
}
