package app.util;

import app.net.ApiClientFactory;
import app.net.ApiService;

import com.bumptech.glide.d_2;
import com.dradelin.response.Api;
import com.dradelin.utility.ApiServerLoad;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Request helpers shared by the screens. The same helpers are imported as util.JsonUtils,
 * helpers.JsonUtils, support.JsonUtils and animations.JsonUtils; this is the one class.
 */
public final class JsonUtils {

    /**
     * The signed base of every request: {"skey": md5(apiKey + key_v), "key_v": salt}. Callers add
     * the endpoint's fields to it.
     */
    public static JsonObject parse(String apiKey, Gson gson) {
        return (JsonObject) gson.toJsonTree(new Api(apiKey));
    }

    public static JsonObject parseJson(String apiKey, Gson gson) { return parse(apiKey, gson); }

    public static JsonObject toJsonObject(String apiKey, Gson gson) { return parse(apiKey, gson); }

    public static JsonObject newRequestJson(String apiKey, Gson gson) { return parse(apiKey, gson); }

    public static JsonObject fromJson(String apiKey, Gson gson) { return parse(apiKey, gson); }

    public static JsonObject parseObject(String apiKey, Gson gson) { return parse(apiKey, gson); }

    /**
     * The ApiService for the selected server: the stored link, passed through the app's decoder
     * with the native key and code, as the Retrofit base URL.
     */
    public static ApiService createService(ApiServerLoad apiServerLoad, String key, String code) {
        return (ApiService) ApiClientFactory.createRetrofit(d_2.k(key, code, apiServerLoad.getLink())).m();
    }

    public static ApiService createApiService(ApiServerLoad apiServerLoad, String key, String code) {
        return createService(apiServerLoad, key, code);
    }

    public static ApiService createApi(ApiServerLoad apiServerLoad, String key, String code) {
        return createService(apiServerLoad, key, code);
    }
}
