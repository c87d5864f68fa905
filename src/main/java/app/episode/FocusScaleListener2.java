/*
 * Reacts to focus changes on one episode row: it recolours the label through
 * MovieFileAdapter.highlightVideo, scales the view up on focus and back on loss, and on focus
 * scrolls the parent RecyclerView so the row comes into view.
 */
package app.episode;

import app.util.JsonUtils;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.dradelin.response.MovieFileRp;

public final class FocusScaleListener2 implements android.view.View.OnFocusChangeListener {
    public final MovieItemHolder holder;
    public final int position;
    public final MovieFileRp.Dradelin.Video video;
    public final MovieFileAdapter adapter;

    public FocusScaleListener2(MovieItemHolder movieItemHolder, int position, MovieFileRp.Dradelin.Video video, MovieFileAdapter movieFileAdapter) {
        this.holder = movieItemHolder;
        this.position = position;
        this.video = video;
        this.adapter = movieFileAdapter;
    }

    @Override
    public final void onFocusChange(android.view.View view, boolean hasFocus) {
        MovieItemHolder holder = this.holder;
        MovieFileRp.Dradelin.Video video = this.video;
        MovieFileAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");

        // Recolouring runs before the focus check, so both gaining and losing focus update the
        // label colour.
        MovieFileAdapter.highlightVideo(holder, video, adapter, hasFocus);

        // scale animation
        if(hasFocus) {
            JsonUtils.animateScale(view, 1.05f, 1.05f, 120L);

            // countOfItem holds a position here, not a count. The live binding position is kept
            // only when the holder's binding adapter is the very adapter of the parent
            // RecyclerView; every other case leaves -1 and falls back to the bind-time position.
            int countOfItem = -1;
            RecyclerView.Adapter ba = holder.getBindingAdapter();
            if (ba != null) {
                RecyclerView recyclerView = (RecyclerView) (view.getParent() instanceof RecyclerView ? view.getParent() : null);
                if (recyclerView != null) {
                    RecyclerView.Adapter ca = recyclerView.getAdapter();
                    if (ca != null && (countOfItem = holder.getBindingAdapterPosition()) != -1 && ba == ca) {

                    } else {countOfItem = -1;}
                } else {countOfItem = -1;}
            } else {countOfItem = -1;}
            if (countOfItem == -1) {    // RecyclerView.NO_POSITION
                countOfItem = this.position;
            }

            ViewParent parent = view.getParent();
            RecyclerView rv = (RecyclerView) (parent instanceof RecyclerView ? parent : null);
            // If the view has no RecyclerView parent, focus still scales the row but nothing
            // scrolls.
            if (rv != null) {
                rv.smoothScrollToPosition(countOfItem);
            }
        } else {
            JsonUtils.animateScale(view, 1.0f, 1.0f, 120L);
        }
    }
}
