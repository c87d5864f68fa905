package androidx.leanback.widget;

import android.view.ViewGroup;

/**
 * Adapter for androidx.leanback.widget.RowHeaderPresenter: d = onCreateViewHolder,
 * c = onBindViewHolder, e = onUnbindViewHolder. The row presenter needs a real
 * RowHeaderPresenter.ViewHolder, so the app's holder travels inside one.
 */
public abstract class Y_2 extends RowHeaderPresenter {
    public abstract S_2 d(ViewGroup parent);

    public abstract void c(S_2 viewHolder, Object item);

    public abstract void e(S_2 viewHolder);

    /** The real header holder over the app's holder's view. */
    static final class Holder extends RowHeaderPresenter.ViewHolder {
        final S_2 holder;

        Holder(S_2 holder) {
            super(holder.view);
            this.holder = holder;
        }
    }

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new Holder(d(parent));
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        c(((Holder) viewHolder).holder, item);
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        e(((Holder) viewHolder).holder);
    }
}
