/*
 * Only kind 15 does anything. It finds the points in the reply, stores them in the fragment's
 * points field and, if the label exists, shows them there.
 */
package network;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.ui.RedeemFragment;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply handlers picked by kind. 15: the get_exchange_plans reply that the redeem screen asks for
 * only to learn the user's points (target RedeemFragment): the points come from "user_point", else
 * "point", of THUTA_TV (an object or the first element of an array) or of the bare body, and are
 * shown as "N Pts". A failed or unreadable reply leaves the points as they are.
 */
public final class ResponseCallbackHandler implements Callback<JsonObject> {
    public final int kind;
    public final Object target;

    public ResponseCallbackHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (kind != 15) {
            return;
        }
        RedeemFragment fragment = (RedeemFragment) target;
        JsonObject body = response.body();
        // Nothing changes unless p() holds, the HTTP status is a success and there is a body.
        if (!fragment.p() || !response.isSuccessful() || body == null) {
            return;
        }
        JsonObject obj = body;
        JsonElement wrapped = body.get("THUTA_TV");
        // An object under the wrapper key wins. An array is used only when its first element is
        // itself an object; otherwise the bare body is searched.
        if (wrapped != null && wrapped.isJsonObject()) {
            obj = wrapped.getAsJsonObject();
        } else if (wrapped != null && wrapped.isJsonArray() && wrapped.getAsJsonArray().size() > 0
                && wrapped.getAsJsonArray().get(0).isJsonObject()) {
            obj = wrapped.getAsJsonArray().get(0).getAsJsonObject();
        }
        // "user_point" is taken when present and not null, else "point"; e.g.
        // {"user_point":null,"point":"75"} gives 75.
        JsonElement points = obj.has("user_point") && !obj.get("user_point").isJsonNull() ? obj.get("user_point") : obj.get("point");
        if (points == null || points.isJsonNull()) {
            return;
        }
        try {
            // Surrounding spaces are trimmed first, so " 120 " parses as 120 and shows "120 Pts".
            // Text such as "1.5" throws here and leaves the old value.
            fragment.points = Long.parseLong(points.getAsString().trim());
        } catch (NumberFormatException e) {
            return;
        }
        if (fragment.tvUserPoints != null) {
            fragment.tvUserPoints.setText(fragment.points + " Pts");
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
    }
}
