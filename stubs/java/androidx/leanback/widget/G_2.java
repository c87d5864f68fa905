package androidx.leanback.widget;

import android.view.View;

/**
 * Adapter for androidx.leanback.widget.RowPresenter.ViewHolder as O_2 hands it to the app's
 * selection listeners: l = the row's key listener (getOnKeyListener / setOnKeyListener, applied by
 * O_2 after the listener has run).
 */
public final class G_2 {
    public final RowPresenter.ViewHolder holder;
    public View.OnKeyListener l;

    public G_2(RowPresenter.ViewHolder holder) {
        this.holder = holder;
        this.l = holder.getOnKeyListener();
    }
}
