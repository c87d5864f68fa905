/*
 * Supplies the two OkHttpClient configurations as Function0 lambdas, so a Kotlin Lazy can build
 * each client on first use. STANDARD (variant 0) resolves through AppDns with 12-second connect,
 * read and whole-call timeouts, and retries failed connections. FAST (any other variant) uses the
 * system resolver with 3-second connect and read timeouts.
 */
package app.net;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

import kotlin.jvm.internal.Lambda;

public final class HttpClientProvider extends Lambda implements Function0 {

    public static final HttpClientProvider STANDARD = new HttpClientProvider(0, 0);
    public static final HttpClientProvider FAST = new HttpClientProvider(0, 1);

    public final int variant;

    /**
     * The arity is passed to Lambda; both instances pass 0, matching invoke, which takes no
     * arguments.
     */
    public HttpClientProvider(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        if (this.variant == 0) {
            // Standard Client
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.dns(AppDns.INSTANCE);
            builder.connectTimeout(12L, TimeUnit.SECONDS);
            builder.readTimeout(12L, TimeUnit.SECONDS);
            builder.callTimeout(12L, TimeUnit.SECONDS);
            builder.retryOnConnectionFailure(true);
            return builder.build();
        } else {
            // Fast Client
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(3L, TimeUnit.SECONDS);
            builder.readTimeout(3L, TimeUnit.SECONDS);
            builder.dns(Dns.SYSTEM);
            return builder.build();
        }
    }
}
