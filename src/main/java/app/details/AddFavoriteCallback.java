/*
 * Handles the reply to an add-to-favorite request for MovieDetailsActivity. A reply whose status
 * is "success" turns the action button into its remove state, sets favorite_status through the
 * activity's shared preferences editor and shows a toast. Every outcome, including a failed call,
 * ends with the loading layout hidden.
 */
package app.details;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.SharedPreferences;
import android.view.View;

import app.diagnostic.DialogUtils;

import com.dradelin.R;
import com.dradelin.activity.MovieDetailsActivity;
import com.dradelin.response.FovRp;
import com.dradelin.utility.ApiServerLoad;

public final class AddFavoriteCallback implements Callback<FovRp> {
    public final MovieDetailsActivity activity;

    public AddFavoriteCallback(MovieDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<FovRp> call, Response<FovRp> response) {
        MovieDetailsActivity activity = this.activity;
        try {
            FovRp cr = response.body();
            // If getStatus returns null, equals throws and the catch only hides the loader,
            // leaving the button unchanged.
            if (cr != null && cr.getDradelin() != null && cr.getDradelin().getStatus().equals("success")) {
                activity.actionIcon.setImageResource(R.drawable.ic_favo_checked);
                activity.actionIcon.clearColorFilter();
                activity.infoText.setText("Remove from Favorite");
                // isLoaded is false whenever the button offers removal and true when it offers
                // adding, the same pairing MovieDetailsCallback and RemoveFavoriteCallback keep.
                activity.isLoaded = false;
                ApiServerLoad apiServerLoad = activity.apiServerLoad;
                SharedPreferences.Editor editor = apiServerLoad.editor;
                editor.putBoolean("favorite_status", true);
                // apply() queues the preference write without blocking the UI thread.
                editor.apply();
                DialogUtils.showToast(activity, "\u1021\u1000\u103c\u102d\u102f\u1000\u103a\u1006\u102f\u1036\u1038\u1011\u1032\u101e\u102d\u102f\u1037 \u1011\u100a\u1037\u103a\u101e\u103d\u1004\u103a\u1038\u1015\u103c\u102e\u1038\u1015\u102b\u1015\u103c\u102e");
            }
            activity.loadingLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            activity.loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(Call<FovRp> call, Throwable throwable) {
        MovieDetailsActivity activity = this.activity;
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
