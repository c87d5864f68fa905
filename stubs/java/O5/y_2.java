package O5;

import java.io.InputStream;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import app.diagnostic.OkHttpDataFetcher;
import okhttp3.Call;

/**
 * Adapter: Glide okhttp3-integration's OkHttpUrlLoader.Factory(client) under its R8 name (that
 * artifact is not on the class path): GlideUrl -> InputStream through the given OkHttp client.
 */
public class y_2 implements ModelLoaderFactory<GlideUrl, InputStream> {
    private final Call.Factory client;

    public y_2(Call.Factory client) {
        this.client = client;
    }

    @Override
    public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
        return new ModelLoader<GlideUrl, InputStream>() {
            @Override
            public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
                return new LoadData<>(model, new OkHttpDataFetcher(client, model));
            }

            @Override
            public boolean handles(GlideUrl model) {
                return true;
            }
        };
    }

    @Override
    public void teardown() {
    }
}
