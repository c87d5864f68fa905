package app.episode;

import A0.k0_2;
import app.databinding.EpisodeItemBinding;

import android.widget.LinearLayout;

/**
 * Keeps the binding so MovieFileAdapter reaches label and icon directly. The binding root must be
 * a LinearLayout or the cast fails.
 */
public final class MovieItemHolder extends k0_2 {
    public final EpisodeItemBinding binding;

    public MovieItemHolder(EpisodeItemBinding binding) {
        super((LinearLayout) binding.root);


        this.binding = binding;
    }
}
