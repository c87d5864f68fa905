package app.leanback.presenter;

import android.widget.RelativeLayout;

import androidx.leanback.widget.S_2;

import bindings.CardBinding;

public final class DetailViewHolder extends S_2 {
    public final CardBinding binding;
    
    public DetailViewHolder(CardBinding binding) {
        // The binding's root must be a RelativeLayout, or the cast throws.
        super((RelativeLayout) binding.root);
        this.binding = binding;
    }
}
