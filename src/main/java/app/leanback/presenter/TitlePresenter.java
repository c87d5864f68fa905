package app.leanback.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.D_2;
import androidx.leanback.widget.S_2;
import androidx.leanback.widget.X_2;
import androidx.leanback.widget.Y_2;

import app.tasks.RowHeader;

import com.dradelin.R;

/**
 * Simple Leanback Presenter untuk Section Title.
 */
public final class TitlePresenter extends Y_2 {

    /**
     * Sets the title only when the item is a D_2 with a non-null header. Any other item, a null
     * header, or a layout without section_title leaves the view unchanged.
     */
    @Override
    public void c(S_2 viewHolder, Object item) {
        RowHeader title = null;

        if (item instanceof D_2) {
            title = (RowHeader) ((D_2) item).a;
        } else if (item instanceof D_2) {
            title = (RowHeader) ((D_2) item).a;
        }

        if (title != null) {
            TextView titleView = viewHolder.a.findViewById(R.id.section_title);
            if (titleView != null) {
                titleView.setText((String) title.name);
            }
        }
    }

    @Override
    public final S_2 d(ViewGroup parent) {
        // Passing false inflates without attaching; the parent only supplies layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.new_content_title_section, parent, false);
        return new X_2(view);
    }

    @Override
    public final void e(S_2 viewHolder) {
        // Nothing to unbind
    }
}
