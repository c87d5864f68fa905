package D6;

import okhttp3.Call;
import okhttp3.Callback;

/** Adapter: okhttp3's RealCall under its R8 name: new o_2(client, request) = client.newCall(request); e = enqueue. */
public class o_2 {
    public final Call call;

    public o_2(okhttp3.OkHttpClient client, J5.a_2 request) {
        this.call = client.newCall(request.request);
    }

    public void e(Callback callback) {
        call.enqueue(callback);
    }
}
