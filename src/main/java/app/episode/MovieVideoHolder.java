package app.episode;

import A0.k0_2;
import app.databinding.EpisodeItemBinding;

import android.widget.LinearLayout;

/**
 * Keeps the binding so the adapter reaches label and icon directly. The binding root must be a
 * LinearLayout or the cast fails.
 */
public final class MovieVideoHolder extends k0_2 {
    public final EpisodeItemBinding binding;

    public MovieVideoHolder(EpisodeItemBinding binding) {
        super((LinearLayout) binding.root);


        this.binding = binding;
    }
}
