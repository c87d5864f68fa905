/*
 * Animates a poster card on focus and forwards the change to ContentCardPresenter.bindFocusColors.
 * The view animation uses fixed values: scale 1.06, translationZ 12 and 180 ms on gain, and 1.0, 0
 * and 180 ms on loss. The holder, the position and the four numeric fields are only passed through
 * to bindFocusColors along with the focus flag.
 */
package app.leanback.presenter;

import android.view.View;

public final class CardFocusAnimator implements View.OnFocusChangeListener {

    /**
     * These are fixed at construction, so a recycled holder needs a new listener for
     * bindFocusColors to see a new position.
     */
    public final PosterViewHolder holder;
    public final int position;
    public final float scaleX;
    public final int elevation;
    public final int duration;
    public final int padding;

    public CardFocusAnimator(
            PosterViewHolder holder,
            int position,
            float scaleX,
            int elevation,
            int duration,
            int padding
    ) {
        this.holder = holder;
        this.position = position;
        this.scaleX = scaleX;
        this.elevation = elevation;
        this.duration = duration;
        this.padding = padding;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        PosterViewHolder h = holder;
        int pos = position;
        float sX = scaleX;
        int elev = elevation;
        int dur = duration;
        int pad = padding;

        if (hasFocus) {

            // FOCUSED CARD
            view.animate()
                    .scaleX(1.06f)
                    .scaleY(1.06f)
                    .translationZ(12f)
                    .setDuration(180)
                    .start();

            ContentCardPresenter.bindFocusColors(
                    h,
                    pos,
                    sX,
                    elev,
                    dur,
                    pad,
                    true
            );

        } else {

            // NORMAL CARD
            view.animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .translationZ(0f)
                    .setDuration(180)
                    .start();

            ContentCardPresenter.bindFocusColors(
                    h,
                    pos,
                    sX,
                    elev,
                    dur,
                    pad,
                    false
            );
        }
    }
}
