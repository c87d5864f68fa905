package httpclient;

import okhttp3.OkHttpClient;

/** Adapter: okhttp3.OkHttpClient built from the field-style HttpClientBuilder. */
public class HttpClient extends OkHttpClient {
    public HttpClient(HttpClientBuilder builder) {
        super(builder.toOkHttp());
    }
}
