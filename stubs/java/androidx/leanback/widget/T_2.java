package androidx.leanback.widget;

import android.view.ViewGroup;

/**
 * Adapter for androidx.leanback.widget.Presenter: d = onCreateViewHolder, c = onBindViewHolder,
 * e = onUnbindViewHolder.
 */
public abstract class T_2 extends Presenter {
    public abstract S_2 d(ViewGroup parent);

    public abstract void c(S_2 viewHolder, Object item);

    public abstract void e(S_2 viewHolder);

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent) {
        return d(parent);
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, Object item) {
        c((S_2) viewHolder, item);
    }

    @Override
    public final void onUnbindViewHolder(ViewHolder viewHolder) {
        e((S_2) viewHolder);
    }
}
