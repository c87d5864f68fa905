package G6;

import okhttp3.HttpUrl;

/**
 * Adapter: okhttp3.HttpUrl.Builder under its R8 name: c(base, url) parses the URL (an invalid one
 * raises IllegalArgumentException), a() builds the z6.v_2 HttpUrl.
 */
public class j_2 {
    private HttpUrl parsed;

    public j_2 c(z6.v_2 base, String url) {
        this.parsed = base == null ? HttpUrl.get(url) : base.url.resolve(url);
        if (parsed == null) {
            throw new IllegalArgumentException("Invalid URL: " + url);
        }
        return this;
    }

    public z6.v_2 a() {
        return new z6.v_2(parsed);
    }
}
