/*
 * Calls MainActivity.submitDeviceInfo each time the dialog it is attached to is dismissed, whether
 * by a button, a back press or code.
 */
package app.details;

import android.content.DialogInterface;

import com.dradelin.activity.MainActivity;

public final class ActivityDismissListener implements DialogInterface.OnDismissListener {

    public final MainActivity activity;

    public ActivityDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int i2 = MainActivity.DEFAULT_STATE;
        this.activity.submitDeviceInfo();
    }
}
