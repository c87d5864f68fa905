package app.indicator;

import android.widget.Checkable;

/**
 * Stand-in (declarations only) for Lottie's LottieDrawable as its progress-update lambda reads it
 * (state = async-updates mode, callback = the composition layer, host = the animator).
 */
public class IndicatorDrawable extends com.airbnb.lottie.LottieDrawable {
    public ViewState state;
    public app.layers.StateCallback callback;
    public Checkable host;
}
