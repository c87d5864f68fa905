package app.diagnostic;

import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher;
import com.bumptech.glide.load.model.GlideUrl;

import okhttp3.Call;

/**
 * Adapter: Glide okhttp3-integration's OkHttpStreamFetcher under the name the copied model loader
 * (MediaModelLoader) uses: loads a GlideUrl with its headers through the given OkHttp client.
 */
public class OkHttpDataFetcher extends OkHttpStreamFetcher {
    public OkHttpDataFetcher(Object client, Object url) {
        super((Call.Factory) client, (GlideUrl) url);
    }
}
