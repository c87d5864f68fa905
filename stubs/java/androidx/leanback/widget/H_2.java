package androidx.leanback.widget;

import android.view.ViewGroup;

/**
 * Adapter for androidx.leanback.widget.ListRowPresenter. The app assigns fields: a = the header
 * presenter (setHeaderPresenter) and f = a flag it sets false, taken here as setShadowEnabled;
 * both are handed on to the real setters before each row holder is created.
 */
public class H_2 extends ListRowPresenter {
    public RowHeaderPresenter a;
    public boolean f;

    public H_2() {
        this.a = getHeaderPresenter();
        this.f = getShadowEnabled();
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        if (getHeaderPresenter() != a) {
            setHeaderPresenter(a);
        }
        if (getShadowEnabled() != f) {
            setShadowEnabled(f);
        }
        return super.createRowViewHolder(parent);
    }
}
