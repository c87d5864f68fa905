package z6;

import java.util.concurrent.TimeUnit;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

/**
 * Adapter: okhttp3.OkHttpClient.Builder (a final class) under its R8 name, with the settings the
 * code writes as fields: m = dns, l = cache, b = connection pool, f = retryOnConnectionFailure;
 * a(n) / b(n) = connectTimeout / readTimeout in seconds. toOkHttp() gives the real builder.
 */
public final class A_2 {
    public Dns m;
    public g l;
    public w2.c_2 b;
    public boolean f = true;
    private long connectTimeoutSeconds = -1;
    private long readTimeoutSeconds = -1;

    public A_2 a(long seconds) {
        this.connectTimeoutSeconds = seconds;
        return this;
    }

    public A_2 b(long seconds) {
        this.readTimeoutSeconds = seconds;
        return this;
    }

    public OkHttpClient.Builder toOkHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (m != null) builder.dns(m);
        if (l != null) builder.cache(l.a);
        if (b != null) builder.connectionPool(b.a);
        builder.retryOnConnectionFailure(f);
        // A negative value is skipped here and OkHttp's default is kept, whereas the real
        // connectTimeout and readTimeout throw IllegalArgumentException.
        if (connectTimeoutSeconds >= 0) builder.connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS);
        if (readTimeoutSeconds >= 0) builder.readTimeout(readTimeoutSeconds, TimeUnit.SECONDS);
        return builder;
    }
}
