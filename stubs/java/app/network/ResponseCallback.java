package app.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rest.ApiCall;

/**
 * Adapter: retrofit2.Callback under the name the app's reply callbacks implement (also written Q6.g,
 * app.http., app.net. and http.ResponseCallback). Retrofit's onResponse/onFailure hand on to the app's
 * overloads, which take the call as rest.ApiCall (what ApiService returns) and the reply as ApiResponse.
 */
public interface ResponseCallback<T> extends Callback<T> {

    void onResponse(ApiCall<T> call, ApiResponse<T> response);

    void onFailure(ApiCall<T> call, Throwable throwable);

    @Override
    default void onResponse(Call<T> call, Response<T> response) {
        onResponse((ApiCall<T>) call, new ApiResponse<>(response));
    }

    @Override
    default void onFailure(Call<T> call, Throwable throwable) {
        onFailure((ApiCall<T>) call, throwable);
    }
}
