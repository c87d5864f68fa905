package app.ui;

import android.content.Intent;

import androidx.leanback.widget.D_2;
import androidx.leanback.widget.G_2;
import androidx.leanback.widget.N_2;
import androidx.leanback.widget.O_2;
import androidx.leanback.widget.S_2;

import com.dradelin.activity.ItemActivity;
import com.dradelin.response.CategoryRp;

/**
 * A click opens ItemActivity for a category entry. A selection change only hides the loading view.
 */
public final class CategoryClickListener implements O_2, N_2 {
    public final CategoryFragment fragment;

    public CategoryClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(Object item, Object row) {
        D_2 listRow = (D_2) row;
        CategoryFragment fragment = this.fragment;
        CategoryRp.Dradelin.Content movieItem = (CategoryRp.Dradelin.Content) item;
        // Entries without a type are ignored. showCategories sets a type on every entry it adds,
        // so its rows pass this check.
        if (movieItem != null && movieItem.getType() != null) {
            Intent intent = new Intent(fragment.g(), ItemActivity.class);
            intent.putExtra("id", movieItem.getId());
            intent.putExtra("type", movieItem.getType());
            intent.putExtra("name", movieItem.getName());
            fragment.P(intent);
        }
    }

    @Override
    public void t(S_2 itemViewHolder, Object item, G_2 rowViewHolder, Object row) {
        D_2 listRow = (D_2) row;
        fragment.setLoading(false);
    }
}
