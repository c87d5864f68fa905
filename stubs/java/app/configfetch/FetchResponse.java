package app.configfetch;

/** Stand-in (declarations only) for Remote Config's FetchResponse (status, fetched container). */
public class FetchResponse {
    public int status;
    public app.remoteconfig.ConfigContainer container;
}
