/*
 * Handles clicks on the ad screen. The mode given at construction decides whether a click leaves
 * the screen. openMainScreen, also called when the countdown finishes, stops the timer, starts the
 * main screen as a fresh task and finishes the ad screen.
 */
package app.details;

import android.content.Intent;
import android.view.View;

import com.dradelin.activity.AdsMainActivity;
import com.dradelin.activity.MainActivity;

/**
 * Click on the ad screen. mode 0 (the countdown runs): ignored, the countdown opens the main screen
 * when it ends. mode 1 (skipping allowed) and mode 2 (no ad given): the main screen opens at once.
 */
public final class AdsClickListener implements View.OnClickListener {
    public final AdsMainActivity activity;
    public final int mode;

    public AdsClickListener(AdsMainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        if (mode == 0) {
            return;
        }
        openMainScreen(activity);
    }

    /** Opens MainActivity in a new task, as the splash does, and closes the ad screen. */
    public static void openMainScreen(AdsMainActivity activity) {
        // A click and the countdown's end can both arrive, and this check keeps the second of them
        // from starting the main screen again.
        if (activity.isFinishing()) {
            return;
        }
        if (activity.countDownTimer != null) {
            // Cancelled so that a timer still running cannot call this method again after the
            // screen has been left.
            activity.countDownTimer.cancel();
        }
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity already in the task, so Back
        // from the main screen does not return to the ad screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
