/*
 * Static helpers with no state: a request-body builder, a service factory, a toast factory, two
 * string joiners and a scale animation. Every other method forwards unchanged to one of these, so
 * changing a main method changes all its aliases.
 */
package app.util;

import app.net.ApiClientFactory;
import app.net.ApiService;

import com.bumptech.glide.d_2;
import com.dradelin.response.Api;
import com.dradelin.utility.ApiServerLoad;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * Request helpers shared by the screens. The same helpers are imported as util.JsonUtils,
 * helpers.JsonUtils, support.JsonUtils, animations.JsonUtils and app.json.JsonUtils; this is the one class.
 */
public final class JsonUtils {

    /**
     * The signed base of every request: {"skey": md5(apiKey + key_v), "key_v": salt}. Callers add
     * the endpoint's fields to it.
     */
    public static JsonObject parse(String apiKey, Gson gson) {
        // gson serialises Api(apiKey) and the tree is cast to JsonObject. Each call builds a new
        // object, so a caller can add fields without affecting other requests.
        return (JsonObject) gson.toJsonTree(new Api(apiKey));
    }

    /**
     * Aliases of parse, with identical arguments and result.
     */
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
        // A new Retrofit client is built on every call from the stored link, and the result of m()
        // on it is cast to ApiService.
        return (ApiService) ApiClientFactory.createRetrofit(d_2.k(key, code, apiServerLoad.getLink())).m();
    }

    /**
     * Alias of createService.
     */
    public static ApiService createApiService(ApiServerLoad apiServerLoad, String key, String code) {
        return createService(apiServerLoad, key, code);
    }

    public static ApiService createApi(ApiServerLoad apiServerLoad, String key, String code) {
        return createService(apiServerLoad, key, code);
    }

    /** A toast with the given duration; the caller sets its custom view and shows it. */
    public static Toast createToast(Context context, int duration) {
        // Only the duration is set: 0 or 1, as Toast.LENGTH_SHORT or LENGTH_LONG.
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        return toast;
    }

    /**
     * Aliases of createToast.
     */
    public static Toast makeToast(Context context, int duration) { return createToast(context, duration); }

    public static Toast newToast(Context context, int duration) { return createToast(context, duration); }

    /** Text around one value, as in "Server " + 2 + " selected". */
    public static String join(String before, Object value, String after) {
        return before + value + after;
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String after) {
        // Appends to the caller's builder, which keeps the added text, and returns its whole
        // content. Example: a builder holding "Total: " with 3 and " items" returns "Total: 3
        // items".
        return builder.append(value).append(after).toString();
    }

    /** Scales a view to the given size over the given time (focus highlight of cards and buttons). */
    public static void animateScale(View view, float scaleX, float scaleY, long durationMs) {
        // Starts at once from the view's current scale; a scale of 1 on both axes returns the view
        // to its normal size.
        view.animate().scaleX(scaleX).scaleY(scaleY).setDuration(durationMs).start();
    }
}
