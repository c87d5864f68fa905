package z6;

import okhttp3.HttpUrl;

/** Adapter: okhttp3.HttpUrl (a final class) under its R8 name: a = scheme, d = host; url is the real one. */
public class v_2 {
    public final HttpUrl url;
    public final String a;
    public final String d;

    public v_2(HttpUrl url) {
        this.url = url;
        this.a = url.scheme();
        this.d = url.host();
    }
}
