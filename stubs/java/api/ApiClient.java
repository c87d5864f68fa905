package api;

/** Stand-in (declarations only) for play-services-base's Api.Client (disconnect(reason)). */
public class ApiClient {
    /**
     * Empty here, unlike Api.Client, whose disconnect closes the client's connection.
     */
    public void disconnect(String reason) {
    }
}
