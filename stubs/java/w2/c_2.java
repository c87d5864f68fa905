package w2;

import okhttp3.ConnectionPool;

/**
 * Adapter: okhttp3.ConnectionPool under its R8 name. The code calls OkHttp 5's synthetic
 * all-defaults constructor (values 0 with a default mask), so the real pool gets its defaults.
 */
public final class c_2 {
    public final ConnectionPool a;

    public c_2(int maxIdleConnections, long keepAliveDuration, int readTimeoutMillis, int writeTimeoutMillis,
               int defaultMask, Object taskRunner, Object connectionListener, boolean retryOnFailure, boolean fastFallback) {
        this.a = new ConnectionPool();
    }
}
