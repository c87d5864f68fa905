/*
 * Applies per-frame animation values to one of three targets chosen by type: a dropdown end icon's
 * alpha, a DefaultTimeBar, or an IndicatorDrawable that the default case handles.
 */
package app.textinput;

import app.indicator.IndicatorDrawable;
import app.indicator.ViewState;
import app.layers.StateCallback;

import android.animation.ValueAnimator;

import timebar.DefaultTimeBar;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {

  public final int type;
  public final Object target;

  public AnimatorUpdateHandler(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    Object target = this.target;
    switch (type) {
      case 0:
        {
          // Each animated float becomes the end icon view's alpha, so a 0-to-1 animator fades the
          // icon in.
          EndIconDelegate delegate = (DropdownEndIconDelegate) target;
          delegate.getClass();
          float value = (Float) animation.getAnimatedValue();
          delegate.endIconView.setAlpha(value);
          break;
        }
      case 1:
        {
          int timeBarConstant = DefaultTimeBar.j0;
          DefaultTimeBar bar = (DefaultTimeBar) target;
          bar.getClass();
          // Stores the animated value in a0 and invalidates only the region t instead of the whole
          // bar.
          bar.a0 = (Float) animation.getAnimatedValue();
          bar.invalidate(bar.t);
          break;
        }
      default:
        {
          IndicatorDrawable indicator = (IndicatorDrawable) target;
          // An enabled indicator just redraws itself. In any other state the callback, when one is
          // set, is told whether the host is checked.
          if (indicator.state == ViewState.ENABLED) {
            indicator.invalidateSelf();
          } else {
            StateCallback callback = indicator.callback;
            if (callback != null) {
              callback.onChanged(indicator.host.isChecked());
            }
          }
          break;
        }
    }
  }
}
