package app.episode;

import A0.k0_2;

import app.databinding.EpisodeItemBinding;

import android.widget.LinearLayout;

/**
 * Holds an EpisodeItemBinding. The binding's root must be a LinearLayout, or the cast fails.
 */
public final class EpisodeRowHolder extends k0_2 {
    public final EpisodeItemBinding binding;

    public EpisodeRowHolder(EpisodeItemBinding episodeItemBinding) {
        super((LinearLayout) episodeItemBinding.root);
        this.binding = episodeItemBinding;
    }
}
