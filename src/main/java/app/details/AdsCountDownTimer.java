/*
 * Counts five seconds in one-second ticks and writes the remaining seconds onto the skip button.
 * When it finishes, it clears the activity's timer reference and leaves through
 * AdsClickListener.openMainScreen.
 */
package app.details;

import android.os.CountDownTimer;

import com.dradelin.activity.AdsMainActivity;

/**
 * The ad screen's countdown: shows the seconds left on the skip button and opens the main screen
 * when it ends.
 */
public final class AdsCountDownTimer extends CountDownTimer {
    public static final long DURATION_MS = 5000L;

    public final AdsMainActivity activity;

    public AdsCountDownTimer(AdsMainActivity activity) {
        super(DURATION_MS, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Without a skip button, the countdown still runs and finishes, only with nothing shown.
        // Example: 4200 ms left gives (4200 + 999) / 1000 = 5.
        if (activity.skipButton != null) {
            // Rounded up, so the button counts 5 … 1.
            activity.skipButton.setText(String.valueOf((millisUntilFinished + 999L) / 1000L));
        }
    }

    @Override
    public final void onFinish() {
        // Cleared first, so openMainScreen finds no timer and does not cancel one that has already
        // finished.
        activity.countDownTimer = null;
        AdsClickListener.openMainScreen(activity);
    }
}
