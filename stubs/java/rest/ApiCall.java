package rest;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Adapter: retrofit2.Call under the name ApiService returns. n(callback) is enqueue(callback).
 * Retrofit serves this type through the call adapter in DefaultFactories.
 */
public interface ApiCall<T> extends Call<T> {

    @SuppressWarnings("unchecked")
    default void n(Callback callback) {
        enqueue(callback);
    }
}
