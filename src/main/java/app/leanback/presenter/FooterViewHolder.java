package app.leanback.presenter;

import android.widget.RelativeLayout;

import androidx.leanback.widget.Presenter;

import views.CardItemBinding;

/**
 * ViewHolder for card items.
 * Uses ViewBinding (CardItemBinding) to access views directly.
 */
public final class FooterViewHolder extends Presenter.ViewHolder {
    public final CardItemBinding binding;

    public FooterViewHolder(CardItemBinding binding) {
        // The root must be a RelativeLayout; any other layout fails this cast.
        super(binding.root);
        this.binding = binding;
    }
}
