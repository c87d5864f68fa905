package app.leanback.presenter;

import androidx.cardview.widget.CardView;
import androidx.leanback.widget.S_2;

import app.databinding.CardBinding;

public final class PosterCardViewHolder extends S_2 {
    public final CardBinding binding;

    public PosterCardViewHolder(CardBinding binding) {
        // The binding's root must be a CardView, or the cast throws.
        super((CardView) binding.root);
        this.binding = binding;
    }
}
