/*
 * Reacts to focus entering or leaving an episode row. First it passes the row holder, its position
 * and the owning adapter to the adapter's static highlightEpisode. Then it animates the view that
 * changed focus to a larger scale while focused and back to normal when focus leaves. The holder,
 * position and adapter are fixed at construction, so each row needs its own instance.
 */
package app.episode;

import app.util.JsonUtils;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class FocusScaleListener implements View.OnFocusChangeListener {
    public final EpisodeRowHolder holder;
    public final int position;
    public final PlayerEpisodeAdapter owner;


    public FocusScaleListener(EpisodeRowHolder viewHolder, int position, PlayerEpisodeAdapter episodeAdapter) {
        this.holder = viewHolder;
        this.position = position;
        this.owner = episodeAdapter;
    }


    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        EpisodeRowHolder viewHolder = this.holder;
        Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
        PlayerEpisodeAdapter episodeAdapter = this.owner;
        Intrinsics.checkNotNullParameter(episodeAdapter, "this$0");
        // The highlight runs before the scale animation, so any state it changes is already set
        // when the animation starts.
        PlayerEpisodeAdapter.highlightEpisode(viewHolder, this.position, episodeAdapter, hasFocus);
        // The same factor on both axes keeps the proportions. For example, 1.05 enlarges the view
        // by 5 percent while focused, and 1.0 restores its normal size on blur.
        float scale = hasFocus ? 1.05f : 1.0f;
        JsonUtils.animateScale(view, scale, scale, 120L);
    }
}
