package httpclient;

import java.util.concurrent.TimeUnit;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

/**
 * Adapter: okhttp3.OkHttpClient.Builder as HttpClientProvider fills it: public fields dns,
 * callTimeout (milliseconds) and retryOnConnectionFailure; connectTimeout/readTimeout in seconds.
 * Unset values keep OkHttp's defaults.
 */
public final class HttpClientBuilder {
    public Dns dns = Dns.SYSTEM;
    public int callTimeout;
    public boolean retryOnConnectionFailure = true;
    private long connectTimeoutSeconds = 10L;
    private long readTimeoutSeconds = 10L;

    public HttpClientBuilder connectTimeout(long seconds) {
        connectTimeoutSeconds = seconds;
        return this;
    }

    public HttpClientBuilder readTimeout(long seconds) {
        readTimeoutSeconds = seconds;
        return this;
    }

    OkHttpClient.Builder toOkHttp() {
        return new OkHttpClient.Builder()
                .dns(dns)
                .connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(readTimeoutSeconds, TimeUnit.SECONDS)
                .callTimeout(callTimeout, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(retryOnConnectionFailure);
    }
}
