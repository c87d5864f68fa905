package httpclient;

import java.util.ArrayList;

/** Adapter: okhttp3.HttpUrl with its path segments as the field ApiClientFactory reads. */
public final class HttpUrl {
    public final okhttp3.HttpUrl url;
    public final ArrayList pathSegments;

    public HttpUrl(okhttp3.HttpUrl url) {
        this.url = url;
        this.pathSegments = new ArrayList(url.pathSegments());
    }

    @Override
    public String toString() {
        return url.toString();
    }
}
