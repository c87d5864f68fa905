package app.leanback.presenter;

import android.widget.RelativeLayout;

import androidx.leanback.widget.S_2;

import views.CardItemBinding;

public final class HeaderViewHolder extends S_2 {
    public final CardItemBinding binding;

    public HeaderViewHolder(CardItemBinding binding) {
        // The binding's root must be a RelativeLayout, or the cast throws.
        super((RelativeLayout) binding.root);
        this.binding = binding;
    }
}
