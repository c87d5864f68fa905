package app.anim;

import android.animation.TimeInterpolator;

import com.google.android.material.animation.AnimationUtils;

/** Adapter: Material's AnimationUtils interpolators that ClearTextEndIconDelegate falls back to. */
public final class InterpolatorHolder {
    public static final TimeInterpolator FADE_INTERPOLATOR = AnimationUtils.LINEAR_INTERPOLATOR;
    public static final TimeInterpolator SCALE_INTERPOLATOR = AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR;
}
