/*
 * Retrofit callback for the favorite add or remove request; the added flag, fixed by the
 * constructor, picks the icon, label, toast and new loaded value, and both outcomes hide the
 * loading layout.
 */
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
 * Handles the reply to adding the series to favorites, or to removing it (SeriesDeleteCallback); the
 * series counterpart of the movie's favourite callbacks: only a status of "success" switches the
 * icon, the label and loaded; every reply hides the loading layout.
 */
public class SeriesSaveCallback implements Callback<FovRp> {
    public final SeriesDetailsActivity activity;
    /**
     * True for an add request and false for a remove; SeriesDeleteCallback reaches the
     * two-argument constructor with false.
     */
    private final boolean added;

    public SeriesSaveCallback(SeriesDetailsActivity activity) {
        this(activity, true);
    }

    SeriesSaveCallback(SeriesDetailsActivity activity, boolean added) {
        this.activity = activity;
        this.added = added;
    }

    @Override
    public void onResponse(Call<FovRp> call, Response<FovRp> response) {
        SeriesDetailsActivity activity = this.activity;
        FovRp cr = response.body();
        // A missing body, a missing inner object or any status other than exactly "success" leaves
        // the icon, label and loaded untouched.
        if (cr != null && cr.getDradelin() != null && "success".equals(cr.getDradelin().getStatus())) {
            activity.coverImage.setImageResource(added ? R.drawable.ic_favo_checked : R.drawable.ic_favo);
            activity.coverImage.clearColorFilter();
            activity.description.setText(added ? "Remove from Favorite" : "Add to Favorite");
            // loaded ends up false after an add and true after a remove.
            activity.loaded = !added;
            SharedPreferences.Editor editor = activity.apiServerLoad.editor;
            // The flag is set to true for both adds and removes.
            editor.putBoolean("favorite_status", true);
            editor.apply();
            // One of two fixed toast texts is shown, chosen by added.
            DialogUtils.showToast(activity, added
                    ? "\u1021\u1000\u103c\u102d\u102f\u1000\u103a\u1006\u102f\u1036\u1038\u1011\u1032\u101e\u102d\u102f\u1037 \u1011\u100a\u1037\u103a\u101e\u103d\u1004\u103a\u1038\u1015\u103c\u102e\u1038\u1015\u102b\u1015\u103c\u102e"
                    : "\u1021\u1000\u103c\u102d\u102f\u1000\u103a\u1006\u102f\u1036\u1038\u1011\u1032\u1019\u103e \u1016\u101a\u103a\u101b\u103e\u102c\u1038\u1015\u103c\u102e\u1038\u1015\u102b\u1015\u103c\u102e");
        }
        // Runs for every reply, including error codes where body() is null.
        activity.commentsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<FovRp> call, Throwable throwable) {
        // A failed request leaves the favorite state as it was.
        activity.commentsLayout.setVisibility(View.GONE);
    }
}
