/*
 * Holds a CardItemBinding for header items; the binding's root becomes the Presenter.ViewHolder
 * view, and children are read through binding.
 */
package app.leanback.presenter;

import android.widget.RelativeLayout;

import androidx.leanback.widget.Presenter;

import views.CardItemBinding;

public final class HeaderViewHolder extends Presenter.ViewHolder {
    public final CardItemBinding binding;

    public HeaderViewHolder(CardItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
