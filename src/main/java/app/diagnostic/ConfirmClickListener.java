/*
 * Click handler for ServerPickerDialog buttons: action 0 dismisses the dialog and then runs its
 * callback if one is set, while any other action only dismisses it.
 */
package app.diagnostic;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    public final int action;
    public final ServerPickerDialog dialog;

    public ConfirmClickListener(ServerPickerDialog serverPickerDialog, int i) {
        this.action = i;
        this.dialog = serverPickerDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ServerPickerDialog serverPickerDialog = this.dialog;
                serverPickerDialog.dismiss();
                // The callback is read after dismiss(), so it runs once the dialog is already
                // closing; a null callback just ends the click.
                Runnable runnable = serverPickerDialog.callback;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
