package androidx.leanback.widget;

import android.view.View;

/** Adapter for androidx.leanback.widget.Presenter.ViewHolder: a = view. */
public class S_2 extends Presenter.ViewHolder {
    public final View a;

    public S_2(View view) {
        super(view);
        this.a = view;
    }
}
