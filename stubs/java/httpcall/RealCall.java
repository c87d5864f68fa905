package httpcall;

import httprequest.Request;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/** Adapter: OkHttp's RealCall as AppDns makes it: client.newCall(request), execute(). */
public final class RealCall {
    private final Call call;

    public RealCall(OkHttpClient client, Request request) {
        this.call = client.newCall(request.request);
    }

    public httpclient.Response execute() throws IOException {
        return new httpclient.Response(call.execute());
    }
}
