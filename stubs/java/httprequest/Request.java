package httprequest;

/** Adapter: okhttp3.Request made from its builder (OkHttp 5's Request(Builder)). */
public final class Request {
    public final okhttp3.Request request;

    public Request(okhttp3.Request.Builder builder) {
        this.request = builder.build();
    }
}
