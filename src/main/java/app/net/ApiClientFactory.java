/*
 * Builds a shared request client for a base URL and keeps it cached. createRetrofit normalizes the
 * URL and returns the cached RequestBuilder while the normalized URL is unchanged. When the URL
 * changes, it assembles a new RequestBuilder from the lazily created OkHttpClient, a Gson
 * converter and the platform's default converter and call adapter factories. The static fields
 * retrofit and baseUrl hold that cache between calls.
 */
package app.net;

import com.google.gson.Gson;

import converter.GsonConverterFactory;

import http.CallbackExecutor;
import http.RequestBuilder;

import httpclient.HttpUrl;

import httpurl.HttpUrlBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.OkHttpClient;

import rest.BuiltInConverters;
import rest.DefaultFactories;
import rest.Platform;

public abstract class ApiClientFactory {

    /**
     * Lazy holder: the OkHttpClient from HttpClientProvider.STANDARD (AppDns resolver, 12 s
     * timeouts) is built on the first getValue and then shared by every RequestBuilder this class
     * creates.
     */
    public static final Lazy clientHolder = LazyKt.lazy(HttpClientProvider.STANDARD);

    public static RequestBuilder retrofit;
    /**
     * Normalized URL that the cached retrofit was built for; each call compares against it to
     * decide whether to rebuild.
     */
    public static String baseUrl;

    public static final RequestBuilder createRetrofit(String url) {
        boolean startsWith;
        String trimmedUrl = StringsKt.trim((CharSequence) url).toString();
        startsWith = StringsKt.endsWith(trimmedUrl, "/", false);
        if (!startsWith) {
            trimmedUrl = trimmedUrl.concat("/");
        }
        // Rebuild only on first use or when the normalized URL differs from the cached one;
        // otherwise the previous instance is returned as is.
        if (retrofit == null || !Intrinsics.areEqual(baseUrl, trimmedUrl)) {
            baseUrl = trimmedUrl;
            ArrayList converters = new ArrayList();
            ArrayList callAdapters = new ArrayList();
            Objects.requireNonNull(trimmedUrl, "baseUrl == null");
            HttpUrlBuilder httpUrlBuilder = new HttpUrlBuilder();
            httpUrlBuilder.parse(null, trimmedUrl);
            HttpUrl httpUrl = httpUrlBuilder.build();
            ArrayList pathSegments = httpUrl.pathSegments;
            // With a trailing slash the parsed path ends in an empty segment, e.g. "/api/" gives
            // segments "api" and ""; any other last segment raises IllegalArgumentException.
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
            }
            OkHttpClient httpClient = (OkHttpClient) clientHolder.getValue();
            Objects.requireNonNull(httpClient, "client == null");

            // Converters setup (Gson)
            Gson gson = new Gson();
            GsonConverterFactory gsonFactory = new GsonConverterFactory(gson);

            converters.add(gsonFactory);

            CallbackExecutor defaultCallbackExecutor = Platform.callbackExecutor;
            DefaultFactories defaultFactories = Platform.factories;
            ArrayList allCallAdapters = new ArrayList(callAdapters);
            List callAdapterFactories = defaultFactories.callAdapterFactories(defaultCallbackExecutor);
            allCallAdapters.addAll(callAdapterFactories);
            List converterFactories = defaultFactories.converterFactories();
            // The capacity counts the platform defaults, the Gson factory and the one built-in
            // converter; insertion order puts built-ins first, then Gson, then the defaults.
            ArrayList allConverters = new ArrayList(converterFactories.size() + 1 + converters.size());
            allConverters.add(new BuiltInConverters(0));
            allConverters.addAll(converters);
            allConverters.addAll(converterFactories);
            List unmodifiableConverters = Collections.unmodifiableList(allConverters);
            List unmodifiableCallAdapters = Collections.unmodifiableList(allCallAdapters);
            callAdapterFactories.size();
            // The converter and adapter lists passed in are unmodifiable views, so the
            // RequestBuilder cannot add to or reorder them.
            RequestBuilder created = new RequestBuilder(httpClient, httpUrl, unmodifiableConverters, unmodifiableCallAdapters, defaultCallbackExecutor);
            retrofit = created;
        }
        RequestBuilder result = retrofit;
        Intrinsics.checkNotNull(result);
        return result;
    }
}
