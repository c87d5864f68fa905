package C1;

import okhttp3.Request;
import okhttp3.RequestBody;

/** Adapter: okhttp3.Request.Builder under its R8 name (new s_2(), x = url, o = header, p = method, build()). */
public class s_2 {
    private final Request.Builder requestBuilder = new Request.Builder();

    public s_2 x(String url) {
        requestBuilder.url(url);
        return this;
    }

    public s_2 o(String name, String value) {
        requestBuilder.header(name, value);
        return this;
    }

    public s_2 p(String method, RequestBody body) {
        requestBuilder.method(method, body);
        return this;
    }

    public Request build() {
        return requestBuilder.build();
    }
}
