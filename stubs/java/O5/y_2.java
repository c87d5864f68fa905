package O5;

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import okhttp3.Call;

/** Adapter: Glide okhttp3-integration's OkHttpUrlLoader.Factory(client) under its R8 name. */
public class y_2 extends OkHttpUrlLoader.Factory {
    public y_2(Call.Factory client) {
        super(client);
    }
}
