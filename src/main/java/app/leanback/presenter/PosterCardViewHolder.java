/*
 * Stores an app.databinding.CardBinding and passes its root to Presenter.ViewHolder, letting
 * presenters bind poster card views through it.
 */
package app.leanback.presenter;

import androidx.cardview.widget.CardView;
import androidx.leanback.widget.Presenter;

import app.databinding.CardBinding;

public final class PosterCardViewHolder extends Presenter.ViewHolder {
    public final CardBinding binding;

    public PosterCardViewHolder(CardBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
