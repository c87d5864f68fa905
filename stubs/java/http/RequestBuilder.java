package http;

import httpclient.HttpUrl;

import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Adapter: retrofit2.Retrofit under the name ApiClientFactory builds. The constructor takes what
 * Retrofit's own package-private constructor takes and hands it to Retrofit.Builder.
 * m(), createService() and getApiService() are the app's create(ApiService.class) that R8 merged
 * into this class; the service is named by class name, so this file needs no app class to compile.
 */
public final class RequestBuilder {
    public final Retrofit retrofit;

    public RequestBuilder(OkHttpClient client, HttpUrl baseUrl, List converterFactories, List callAdapterFactories,
                          CallbackExecutor callbackExecutor) {
        Retrofit.Builder builder = new Retrofit.Builder().client(client).baseUrl(baseUrl.url).callbackExecutor(callbackExecutor);
        for (Object factory : converterFactories) {
            builder.addConverterFactory((Converter.Factory) factory);
        }
        for (Object factory : callAdapterFactories) {
            builder.addCallAdapterFactory((CallAdapter.Factory) factory);
        }
        // Unlike Retrofit's own constructor, which keeps the lists it is given, build() also puts
        // Retrofit's built-in converters ahead of these and its default call adapters after them.
        retrofit = builder.build();
    }

    public Object m() {
        try {
            return retrofit.create(Class.forName("app.net.ApiService"));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Object createService() {
        return m();
    }

    public Object getApiService() {
        return m();
    }
}
