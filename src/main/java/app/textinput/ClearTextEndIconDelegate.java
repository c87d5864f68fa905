/*
 * Manages a clear-text end icon for a text input layout. The icon shows while the field or the
 * icon has focus and the field holds text, and tapping it empties the field. setUp builds a show
 * animation (scale plus fade in) and a hide fade, and animateVisibility picks between them. Focus
 * changes and posted layout actions feed that choice through FocusChangeListener and
 * DelayedAction. setUp must run before animateVisibility, because both animator fields stay null
 * until it does.
 */
package app.textinput;

import app.scanner.DelayedAction;
import app.anim.InterpolatorHolder;

import android.animation.TimeInterpolator;
import android.view.View;
import android.widget.EditText;

public final class ClearTextEndIconDelegate extends EndIconDelegate {

  public android.animation.ValueAnimator hideAnimator;
  public android.animation.AnimatorSet showAnimator;
  public final int longAnimDuration;
  public EditText editText;
  public final int shortAnimDuration;
  public final TimeInterpolator scaleInterpolator;
  public final TimeInterpolator fadeInterpolator;
  /**
   * Both listeners use type 0, which routes icon clicks to clearing the text and focus changes to
   * re-checking visibility.
   */
  public final ActionClickListener clearClickListener = new ActionClickListener(this, 0);
  public final FocusChangeListener focusChangeListener = new FocusChangeListener(this, 0);

  public ClearTextEndIconDelegate(EndIconLayout textInputLayout) {
    super(textInputLayout);
    // Durations and interpolators are resolved through d_2 helpers from the layout's context, with
    // 100, 150 and the InterpolatorHolder values passed alongside the attribute ids.
    this.shortAnimDuration =
            com.bumptech.glide.d_2.v(
            2130969572,
            100,
            textInputLayout.getContext());
    this.longAnimDuration =
            com.bumptech.glide.d_2.v(
            2130969572,
            150,
            textInputLayout.getContext());
    this.fadeInterpolator =
            com.bumptech.glide.d_2.w(
            textInputLayout.getContext(),
            2130969581,
            InterpolatorHolder.FADE_INTERPOLATOR);
    this.scaleInterpolator =
            com.bumptech.glide.d_2.w(
            textInputLayout.getContext(),
            2130969579,
            InterpolatorHolder.SCALE_INTERPOLATOR);
  }

  @Override
  public final void refreshVisibility() {
    // Visibility is re-animated here only when the layout has no errorView; onEditTextFocusChanged
    // below uses the opposite condition.
    if (textInputLayout.errorView != null) {
      return;
    }
    animateVisibility(shouldShowClearButton());
  }

  @Override
  public final int getIconContentDescription() {
    return 2131951676;
  }

  @Override
  public final int getIconDrawableRes() {
    return 2131231238;
  }

  @Override
  public final View.OnFocusChangeListener getOnFocusChangeListener() {
    return focusChangeListener;
  }

  @Override
  public final View.OnClickListener getOnIconClickListener() {
    return clearClickListener;
  }

  @Override
  public final View.OnFocusChangeListener getOnEditTextFocusChangeListener() {
    return focusChangeListener;
  }

  @Override
  public final void setEditText(EditText editText) {
    this.editText = editText;
    // Shows or hides the icon at once, without animation, based on the new field's current focus
    // and text.
    textLayout.setEndIconVisible(shouldShowClearButton());
  }

  @Override
  public final void onEditTextFocusChanged(boolean hasFocus) {
    if (textInputLayout.errorView == null) {
      return;
    }
    animateVisibility(hasFocus);
  }

  @Override
  public final void setUp() {
    android.animation.ValueAnimator scaleAnimator =
        android.animation.ValueAnimator.ofFloat(0.8F, 1.0F);
    scaleAnimator.setInterpolator(scaleInterpolator);
    scaleAnimator.setDuration(longAnimDuration);
    scaleAnimator.addUpdateListener(new EndIconAnimationListener(this, 1));
    android.animation.ValueAnimator opacityAnimator =
        android.animation.ValueAnimator.ofFloat(0.0F, 1.0F);
    opacityAnimator.setInterpolator(fadeInterpolator);
    opacityAnimator.setDuration(shortAnimDuration);
    opacityAnimator.addUpdateListener(new EndIconAnimationListener(this, 0));
    showAnimator = new android.animation.AnimatorSet();
    showAnimator.playTogether(scaleAnimator, opacityAnimator);
    showAnimator.addListener(new AnimationStateListener(this, 0));
    hideAnimator = android.animation.ValueAnimator.ofFloat(1.0F, 0.0F);
    hideAnimator.setInterpolator(fadeInterpolator);
    hideAnimator.setDuration(shortAnimDuration);
    hideAnimator.addUpdateListener(new EndIconAnimationListener(this, 0));
    hideAnimator.addListener(new AnimationStateListener(this, 1));
  }

  @Override
  public final void onTextBoxLayout() {
    if (editText != null) {
      // Posted instead of run directly, so the action runs after the current layout work
      // completes.
      editText.post(new DelayedAction(this, 3));
    }
  }

  public final void animateVisibility(final boolean visible) {
    boolean isEndIconChecked = textInputLayout.isEditTextFocused();
    // When the state already matches, jump to the end of the animation
    boolean wasActivated = isEndIconChecked == visible;
    // A show request while the show animation is already running is ignored, so repeated focus
    // events don't restart it. Hide requests always cancel show and restart hide.
    if (visible && !showAnimator.isRunning()) {
      hideAnimator.cancel();
      showAnimator.start();
      if (wasActivated) {
        showAnimator.end();
      }
    } else if (!visible) {
      showAnimator.cancel();
      hideAnimator.start();
      if (wasActivated) {
        hideAnimator.end();
      }
    }
  }

  public final boolean shouldShowClearButton() {
    // Example: a focused field containing "abc" returns true. The same field emptied, or a field
    // where neither it nor the icon has focus, returns false.
    return editText != null
        && (editText.hasFocus() || endIconView.hasFocus())
        && editText.getText().length() > 0;
  }
}
