package app.tasks;

import android.animation.ValueAnimator;

/** Stand-in (declarations only) for RecyclerView's FastScroller as its hide runnable reads it (animState, animator = mShowHideAnimator). */
public class MovieViewHolder {
    public int animState;
    public ValueAnimator animator;
}
