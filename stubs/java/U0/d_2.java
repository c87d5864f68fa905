package U0;

import java.io.IOException;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.OkHttp3Downloader;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Adapter: com.squareup.picasso.OkHttp3Downloader (a final class) under its R8 name, handing on to it. */
public class d_2 implements Downloader {
    private final OkHttp3Downloader downloader;

    public d_2(OkHttpClient client) {
        this.downloader = new OkHttp3Downloader(client);
    }

    /**
     * Declarations only: Retrofit's CompletableFuture call-adapter callback, merged under the same
     * R8 name (MultiTypeCallback's library branch); nothing in the program creates it.
     */
    public d_2(Object future, int kind) {
        this.downloader = null;
    }

    @Override
    public Response load(Request request) throws IOException {
        return downloader.load(request);
    }

    @Override
    public void shutdown() {
        downloader.shutdown();
    }
}
