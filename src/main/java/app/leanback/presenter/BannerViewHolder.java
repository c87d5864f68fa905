/*
 * Wraps a CardBinding for banner items and gives Presenter.ViewHolder the binding's root, so child
 * views stay reachable through binding.
 */
package app.leanback.presenter;

import android.widget.RelativeLayout;

import androidx.leanback.widget.Presenter;

import bindings.CardBinding;

public final class BannerViewHolder extends Presenter.ViewHolder {
    public final CardBinding binding;

    public BannerViewHolder(CardBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
