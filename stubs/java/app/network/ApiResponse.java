package app.network;

import retrofit2.Response;
import z6.G_2;

/**
 * Adapter: retrofit2.Response as the app's callbacks read it (also written Q6.O_2, app.http. and
 * app.net.ApiResponse): the converted body as a field, and `a`, the raw HTTP reply, whose `I` is
 * isSuccessful().
 */
public final class ApiResponse<T> {

    public final G_2 a = new G_2();

    public final T body;

    public ApiResponse(Response<T> response) {
        a.I = response.isSuccessful();
        body = response.body();
    }
}
