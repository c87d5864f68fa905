package app.episode;

import A0.k0_2;
import app.databinding.EpisodeItemBinding;

import android.widget.LinearLayout;

/**
 * Keeps the item binding so bind calls reach the label directly.
 */
public final class LiveChannelViewHolder extends k0_2 {

    public final EpisodeItemBinding binding;

    public LiveChannelViewHolder(EpisodeItemBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
