/*
 * Turns leanback events from CategoryFragment's rows into actions. A click on a category item
 * starts ItemActivity with the item's id, type and name as extras, and any selection change hides
 * the fragment's loading view; the fragment registers one instance for clicks and another for
 * selection.
 */
package app.ui;

import android.content.Intent;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import com.dradelin.activity.ItemActivity;
import com.dradelin.response.CategoryRp;

public final class CategoryClickListener implements OnItemViewSelectedListener, OnItemViewClickedListener {
    public final CategoryFragment fragment;

    public CategoryClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        // The cast throws ClassCastException when a non-null row of another kind is passed; the
        // result is unused.
        ListRow listRow = (ListRow) row;
        CategoryFragment fragment = this.fragment;
        CategoryRp.Dradelin.Content movieItem = (CategoryRp.Dradelin.Content) item;
        // Items without a type are ignored; showCategories gives every item it adds its group's
        // type, so those items pass this check.
        if (movieItem != null && movieItem.getType() != null) {
            Intent intent = new Intent(fragment.g(), ItemActivity.class);
            intent.putExtra("id", movieItem.getId());
            intent.putExtra("type", movieItem.getType());
            intent.putExtra("name", movieItem.getName());
            fragment.P(intent);
        }
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        ListRow listRow = (ListRow) row;
        fragment.setLoading(false);
    }
}
