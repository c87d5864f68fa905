package app.leanback.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowHeaderPresenter;

import app.tasks.RowHeader;

import com.dradelin.R;

/**
 * Simple Leanback Presenter untuk Section Title.
 */
public final class TitlePresenter extends RowHeaderPresenter {

    /**
     * Sets the title only when the item is a ListRow with a non-null header. Any other item, a null
     * header, or a layout without section_title leaves the view unchanged.
     */
    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        RowHeader title = null;

        if (item instanceof ListRow) {
            title = (RowHeader) ((ListRow) item).getHeaderItem();
        } else if (item instanceof ListRow) {
            title = (RowHeader) ((ListRow) item).getHeaderItem();
        }

        if (title != null) {
            TextView titleView = viewHolder.view.findViewById(R.id.section_title);
            if (titleView != null) {
                titleView.setText((String) title.name);
            }
        }
    }

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Passing false inflates without attaching; the parent only supplies layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.new_content_title_section, parent, false);
        return new RowHeaderPresenter.ViewHolder(view);
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        // Nothing to unbind
    }
}
