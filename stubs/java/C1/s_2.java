package C1;

import android.content.Context;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Adapter for one R8 name that the code uses for two builders:
 * com.squareup.picasso.Picasso.Builder (new s_2(context), field v = downloader, k() = build) and
 * okhttp3.Request.Builder (new s_2(), x = url, o = header, p = method, build()).
 */
public class s_2 {
    private final Picasso.Builder picassoBuilder;
    private final Request.Builder requestBuilder;

    /** The downloader handed to Picasso.Builder.downloader at build time. */
    public Downloader v;

    public s_2(Context context) {
        this.picassoBuilder = new Picasso.Builder(context);
        this.requestBuilder = null;
    }

    public s_2() {
        this.picassoBuilder = null;
        this.requestBuilder = new Request.Builder();
    }

    public Picasso k() {
        if (v != null) {
            picassoBuilder.downloader(v);
        }
        return picassoBuilder.build();
    }

    public s_2 x(String url) {
        requestBuilder.url(url);
        return this;
    }

    public s_2 o(String name, String value) {
        requestBuilder.header(name, value);
        return this;
    }

    public s_2 p(String method, RequestBody body) {
        requestBuilder.method(method, body);
        return this;
    }

    public Request build() {
        return requestBuilder.build();
    }
}
