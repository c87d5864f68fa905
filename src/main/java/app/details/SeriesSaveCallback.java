package app.details;

import android.content.SharedPreferences;
import android.view.View;

import app.diagnostic.DialogUtils;

import com.dradelin.R;
import com.dradelin.activity.SeriesDetailsActivity;
import com.dradelin.response.FovRp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the reply to adding the series to favorites (the series counterpart of the movie's favourite
 * callbacks): only a status of "success" switches the icon, the label and loaded; every reply
 * hides the loading layout.
 */
public final class SeriesSaveCallback implements Callback<FovRp> {
    public final SeriesDetailsActivity activity;

    public SeriesSaveCallback(SeriesDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<FovRp> call, Response<FovRp> response) {
        SeriesDetailsActivity activity = this.activity;
        FovRp cr = response.body();
        if (cr != null && cr.getDradelin() != null && "success".equals(cr.getDradelin().getStatus())) {
            activity.coverImage.setImageResource(R.drawable.ic_favo_checked);
            activity.coverImage.clearColorFilter();
            activity.description.setText("Remove from Favorite");
            activity.loaded = false;
            SharedPreferences.Editor editor = activity.apiServerLoad.editor;
            editor.putBoolean("favorite_status", true);
            editor.apply();
            DialogUtils.showToast(activity, "\u1021\u1000\u103c\u102d\u102f\u1000\u103a\u1006\u102f\u1036\u1038\u1011\u1032\u101e\u102d\u102f\u1037 \u1011\u100a\u1037\u103a\u101e\u103d\u1004\u103a\u1038\u1015\u103c\u102e\u1038\u1015\u102b\u1015\u103c\u102e");
        }
        activity.commentsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<FovRp> call, Throwable throwable) {
        activity.commentsLayout.setVisibility(View.GONE);
    }
}
