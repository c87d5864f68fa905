package androidx.leanback.widget;

/**
 * Adapter for androidx.leanback.widget.OnItemViewSelectedListener:
 * t(itemViewHolder, item, rowViewHolder, row) = onItemSelected. The row holder goes in as a G_2,
 * whose key listener is set on the real holder afterwards.
 */
public interface O_2 extends OnItemViewSelectedListener {
    void t(S_2 itemViewHolder, Object item, G_2 rowViewHolder, Object row);

    @Override
    default void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
            RowPresenter.ViewHolder rowViewHolder, Row row) {
        G_2 rowHolder = rowViewHolder == null ? null : new G_2(rowViewHolder);
        // An item holder that is not an S_2 reaches t as null, whereas Leanback's listener
        // receives every holder.
        t(itemViewHolder instanceof S_2 ? (S_2) itemViewHolder : null, item, rowHolder, row);
        if (rowHolder != null) {
            rowViewHolder.setOnKeyListener(rowHolder.l);
        }
    }
}
