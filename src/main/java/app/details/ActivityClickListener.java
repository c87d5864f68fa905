/*
 * Sends a click to MainActivity according to the kind given at construction. Kinds 0 and 1 both
 * open the account dialog, and any other value calls openMyAccount.
 */
package app.details;

import android.view.View;

import com.dradelin.activity.MainActivity;

public final class ActivityClickListener implements View.OnClickListener {

    public final int kind;
    public final MainActivity activity;

    /**
     * kind is not range-checked, so any value other than 0 or 1 falls through to openMyAccount.
     */
    public ActivityClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int i2 = MainActivity.DEFAULT_STATE;
                this.activity.showAccountDialog();
                return;
            case 1:
                int i3 = MainActivity.DEFAULT_STATE;
                this.activity.showAccountDialog();
                return;
            default:
                int i4 = MainActivity.DEFAULT_STATE;
                this.activity.openMyAccount();
                return;
        }
    }
}
