/*
 * Handles the response for one page of a category listing in a CategoryIdFragment. A non-empty
 * page is appended to both the fragment's adapter and its items list and advances pageNumber. A
 * failure hides progress and, when nothing has been shown yet, opens a ServerPickerDialog whose
 * action re-runs the load through ActionRunnable kind 0 with the same name and type.
 */
package app.ui;

import androidx.leanback.widget.ArrayObjectAdapter;

import com.dradelin.fragment.CategoryIdFragment;
import com.dradelin.response.MovieRp;

import java.util.ArrayList;

import app.diagnostic.ServerPickerDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CategoryCallback implements Callback<MovieRp> {
    public final CategoryIdFragment fragment;
    public final String categoryName;
    public final String categoryType;

    public CategoryCallback(CategoryIdFragment fragment, String categoryName, String categoryType) {
        this.fragment = fragment;
        this.categoryName = categoryName;
        this.categoryType = categoryType;
    }

    /**
     * Every failure clears progress and sets pagesLoaded. The dialog appears only when g() is
     * present and not finishing and no items are loaded, so a failed later page keeps the rows
     * already shown.
     */
    @Override
    public final void onFailure(Call<MovieRp> call, Throwable th) {
        CategoryIdFragment fragment1 = this.fragment;
        fragment1.setProgressVisible(false);
        fragment1.pagesLoaded = true;

        if (fragment1.g() != null && !fragment1.g().isFinishing()) {
            ArrayList<?> list = fragment1.items;
            if (list == null || list.isEmpty()) {
                ServerPickerDialog serverPickerDialog = new ServerPickerDialog(fragment1.g(),
                        new ActionRunnable(this, this.categoryName, this.categoryType, 0));
                serverPickerDialog.show();
            }
        }
    }

    @Override
    public final void onResponse(Call<MovieRp> call, Response<MovieRp> response) {
        CategoryIdFragment fragment = this.fragment;
        try {
            MovieRp movieRp = response.body();
            // A null body, a null list or an empty list only hides progress: pagesLoaded and
            // pageNumber stay unchanged.
            if (movieRp != null && movieRp.getDradelin() != null && movieRp.getDradelin().size() > 0) {
                for (MovieRp.Dradelin dradelin : movieRp.getDradelin()) {
                    fragment.adapter.add(dradelin);
                }

                ArrayObjectAdapter adapter = fragment.adapter;
                // items still has the old count: the notice covers the appended rows.
                int i = fragment.items.size();
                int i1 = movieRp.getDradelin().size();
                adapter.notifyArrayItemRangeChanged(i, i1);

                fragment.items.addAll(movieRp.getDradelin());
                fragment.pagesLoaded = true;
                // pageNumber grows only after a non-empty page.
                fragment.pageNumber++;
                fragment.setProgressVisible(false);
                return;
            }

            fragment.setProgressVisible(false);
        } catch (Exception e) {
            fragment.setProgressVisible(false);
            fragment.pagesLoaded = true;
        }
    }
}
