package app.net;

import kotlin.jvm.functions.Function0;

import okhttp3.Dns;
import httpclient.HttpClient;
import httpclient.HttpClientBuilder;

import httputil.DurationUtils;

import kotlin.jvm.internal.Lambda;

/**
 * Variant 0 builds the standard client and any other value builds the fast one; the arity is only
 * passed through to Lambda.
 */
public final class HttpClientProvider extends Lambda implements Function0 {

    /**
     * The standard client resolves through AppDns, uses 12 for the connect, read and whole-call
     * limits, and retries on connection failure.
     */
    public static final HttpClientProvider STANDARD = new HttpClientProvider(0, 0);
    public static final HttpClientProvider FAST = new HttpClientProvider(0, 1);

    public final int variant;

    public HttpClientProvider(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        if (this.variant == 0) {
            // Standard Client
            HttpClientBuilder builder = new HttpClientBuilder();
            builder.dns = AppDns.INSTANCE;
            builder.connectTimeout(12L);
            builder.readTimeout(12L);
            builder.callTimeout = DurationUtils.toDuration(12L);
            builder.retryOnConnectionFailure = true;
            return new HttpClient(builder);
        } else {
            // Fast Client
            HttpClientBuilder builder = new HttpClientBuilder();
            builder.connectTimeout(3L);
            builder.readTimeout(3L);
            // The fast client uses the system resolver rather than AppDns, so DoH requests that
            // AppDns sends through it never re-enter AppDns.lookup.
            builder.dns = Dns.SYSTEM;
            return new HttpClient(builder);
        }
    }
}
