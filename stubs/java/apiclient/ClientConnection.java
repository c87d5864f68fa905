package apiclient;

/** Stand-in (declarations only) for play-services-base's GoogleApiManager client connection (resume; client = the Api.Client). */
public class ClientConnection {
    public api.ApiClient client;

    public void resume() {
    }
}
