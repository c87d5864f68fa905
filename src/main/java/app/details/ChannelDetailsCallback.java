/*
 * Handles the reply to a channel's source request, and the loading view is hidden in both
 * outcomes. A usable reply fills the server list from the first channel entry. A failure, unless
 * the activity is finishing, opens ServerPickerDialog with a retry that shows the loading view
 * again and calls loadChannelServers with the same stored channel id.
 */
package app.details;

import android.view.View;

import app.diagnostic.ServerPickerDialog;
import app.episode.LiveChannelAdapter;

import com.dradelin.activity.ChannelDetailsActivity;
import com.dradelin.response.LiveRp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply of the tv_id request (ChannelDetailsActivity): the channel's live sources go into the
 * server list as a LiveChannelAdapter, paid or free as the channel's is_paid says. A failed
 * request offers the server picker, whose retry asks for the same channel again.
 */
public final class ChannelDetailsCallback implements Callback<LiveRp> {
    public final ChannelDetailsActivity activity;
    public final String channelId;

    public ChannelDetailsCallback(ChannelDetailsActivity activity, String channelId) {
        this.activity = activity;
        this.channelId = channelId;
    }

    @Override
    public void onResponse(Call<LiveRp> call, Response<LiveRp> response) {
        ChannelDetailsActivity activity = this.activity;
        activity.loadingLayout.setVisibility(View.GONE);
        LiveRp body = response.body();
        // A missing body or an empty list leaves the server list untouched, and no error is shown.
        if (body == null || body.getDradelin() == null || body.getDradelin().isEmpty()) {
            return;
        }
        // Only the first entry is used; any further entries are ignored.
        LiveRp.Dradelin channel = body.getDradelin().get(0);
        if (channel == null || channel.getLive() == null) {
            return;
        }
        // A name the activity already holds wins; otherwise the reply's title is used, converted
        // with String.valueOf.
        String title = activity.channelName != null ? activity.channelName : String.valueOf(channel.getTitle());
        // A missing is_paid counts as "0", and the string is handed to the adapter as it is.
        String isPaid = channel.is_paid() != null ? channel.is_paid() : "0";
        activity.serverList.setAdapter(new LiveChannelAdapter(activity, channel.getLive(), title, isPaid));
    }

    @Override
    public void onFailure(Call<LiveRp> call, Throwable t) {
        ChannelDetailsActivity activity = this.activity;
        activity.loadingLayout.setVisibility(View.GONE);
        // No dialog is shown once the activity is finishing.
        if (!activity.isFinishing()) {
            new ServerPickerDialog(activity, () -> {
                activity.loadingLayout.setVisibility(View.VISIBLE);
                activity.loadChannelServers(channelId);
            }).show();
        }
    }
}
