package androidx.leanback.widget;

import android.view.View;

/**
 * Adapter for androidx.leanback.widget.RowHeaderPresenter.ViewHolder as the app's header presenters
 * create it; Y_2 hands the real RowHeaderPresenter.ViewHolder on to the row presenter.
 */
public class X_2 extends S_2 {
    public X_2(View view) {
        super(view);
    }
}
