package app.textinput;

import android.animation.ValueAnimator;

/** Stand-in (declarations only) for ClearTextEndIconDelegate's alpha and scale animator update lambdas (Material). */
public class EndIconAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public EndIconAnimationListener(Object delegate, int kind) {
    }

    /**
     * No-op; real updates animate the icon.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
    }
}
