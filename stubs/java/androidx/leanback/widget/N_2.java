package androidx.leanback.widget;

/**
 * Adapter for androidx.leanback.widget.OnItemViewClickedListener:
 * b(item, row) = onItemClicked(itemViewHolder, item, rowViewHolder, row).
 */
public interface N_2 extends OnItemViewClickedListener {
    void b(Object item, Object row);

    @Override
    default void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
            RowPresenter.ViewHolder rowViewHolder, Row row) {
        b(item, row);
    }
}
