package app.diagnostic;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for Glide okhttp3-integration's OkHttpStreamFetcher(client, url) (that artifact is not
 * on the class path): loads a GlideUrl with its headers through the given OkHttp client.
 */
public class OkHttpDataFetcher implements DataFetcher<InputStream>, Callback {
    private final Call.Factory client;
    private final GlideUrl url;
    private volatile Call call;
    private DataCallback<? super InputStream> callback;
    private ResponseBody body;
    private InputStream stream;

    public OkHttpDataFetcher(Object client, Object url) {
        this.client = (Call.Factory) client;
        this.url = (GlideUrl) url;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
        Request.Builder builder = new Request.Builder().url(url.toStringUrl());
        for (Map.Entry<String, String> header : url.getHeaders().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        this.callback = callback;
        call = client.newCall(builder.build());
        call.enqueue(this);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        callback.onLoadFailed(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        body = response.body();
        if (response.isSuccessful() && body != null) {
            stream = ContentLengthInputStream.obtain(body.byteStream(), body.contentLength());
            callback.onDataReady(stream);
        } else {
            callback.onLoadFailed(new HttpException(response.message(), response.code()));
        }
    }

    @Override
    public void cleanup() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException ignored) {
        }
        if (body != null) {
            body.close();
        }
        callback = null;
    }

    @Override
    public void cancel() {
        Call local = call;
        if (local != null) {
            local.cancel();
        }
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
