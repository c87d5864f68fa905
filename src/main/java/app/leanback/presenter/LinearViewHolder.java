/*
 * Leanback holder that pairs an ActionCardBinding with its root view, so presenters reach the
 * action card's child views through binding.
 */
package app.leanback.presenter;

import android.widget.LinearLayout;

import androidx.leanback.widget.Presenter;

import app.databinding.ActionCardBinding;

public final class LinearViewHolder extends Presenter.ViewHolder {
    public final ActionCardBinding binding;

    public LinearViewHolder(ActionCardBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
