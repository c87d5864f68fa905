/*
 * Handles D-pad left and right on one episode row: it finds the row's position, smoothly scrolls
 * the parent RecyclerView to the neighbour, and consumes the key at either end so focus cannot
 * leave the list. MovieFileAdapter attaches one per bind and passes the bind-time position as a
 * fallback.
 */
package app.episode;

import kotlin.jvm.internal.Intrinsics;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

public final class DpadNavListener implements View.OnKeyListener {
    public final MovieItemHolder holder;
    public final int position;
    public final MovieFileAdapter adapter;

    public DpadNavListener(MovieItemHolder movieItemHolder, int position, MovieFileAdapter movieFileAdapter) {
        this.holder = movieItemHolder;
        this.position = position;
        this.adapter = movieFileAdapter;
    }

    @Override
    public final boolean onKey(android.view.View view, int keyCode, KeyEvent keyEvent) {
        MovieItemHolder holder = this.holder;
        MovieFileAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");

        // Only key-down events are acted on; every other action returns false and falls through to
        // default handling.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            // position of the holder within its own adapter
            int pos;
            RecyclerView owner;
            RecyclerView.Adapter ownerAdapter;
            // The live binding position is used when available; if the holder has no binding
            // adapter or reports -1, the position captured at bind time is used instead.
            if ((ownerAdapter = holder.getBindingAdapter()) == null
                    || (pos = holder.getBindingAdapterPosition()) == -1) {
                pos = -1;
            }
            if (pos == -1) {    // RecyclerView.NO_POSITION
                pos = this.position;
            }

            ViewParent parent = view.getParent();
            RecyclerView rv = (RecyclerView) (parent instanceof RecyclerView ? parent : null);

            boolean handled = false;
            // countOfItem is the last valid index, e.g. 5 videos give 4, so RIGHT on position 4
            // returns true and consumes the key.
            int countOfItem = adapter.videos.size() - 1;
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if(pos > 0) {
                    if(rv != null) {
                        // Returning false after the scroll lets the default focus search move
                        // focus to the neighbour.
                        rv.smoothScrollToPosition(pos - 1);
                    }
                } else {
                    handled = true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if(pos < countOfItem) {
                    if(rv != null) {
                        rv.smoothScrollToPosition(pos + 1);
                    }
                } else {
                    handled = true;
                }
            }
            return handled;
        }
        return false;
    }
}
