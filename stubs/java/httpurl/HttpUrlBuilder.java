package httpurl;

import httpclient.HttpUrl;

/** Adapter: okhttp3.HttpUrl.Builder's parse(base, input) and build(), handing on to okhttp3.HttpUrl. */
public final class HttpUrlBuilder {
    private okhttp3.HttpUrl parsed;

    public HttpUrlBuilder parse(HttpUrl base, String input) {
        parsed = base == null ? okhttp3.HttpUrl.get(input) : base.url.resolve(input);
        if (parsed == null) {
            throw new IllegalArgumentException("Invalid URL: " + input);
        }
        return this;
    }

    /**
     * Before any parse() this throws NullPointerException in HttpUrl's constructor, where
     * okhttp3's Builder.build() throws IllegalStateException for the missing scheme.
     */
    public HttpUrl build() {
        return new HttpUrl(parsed);
    }
}
