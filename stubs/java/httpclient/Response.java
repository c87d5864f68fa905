package httpclient;

import okhttp3.ResponseBody;

/** Adapter: okhttp3.Response with isSuccessful() and body() as the fields AppDns reads. */
public final class Response {
    public final boolean successful;
    public final ResponseBody body;
    private final okhttp3.Response response;

    public Response(okhttp3.Response response) {
        this.response = response;
        this.successful = response.isSuccessful();
        this.body = response.body();
    }

    public void close() {
        response.close();
    }
}
