/*
 * Keeps a CardViewBinding for poster items; CardFocusAnimator passes this holder to
 * ContentCardPresenter.bindFocusColors on each focus change.
 */
package app.leanback.presenter;

import androidx.cardview.widget.CardView;
import androidx.leanback.widget.Presenter;

import views.CardViewBinding;

public final class PosterViewHolder extends Presenter.ViewHolder {

    public final CardViewBinding binding;

    public PosterViewHolder(CardViewBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
