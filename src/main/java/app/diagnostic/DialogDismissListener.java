/*
 * Handles clicks on a QrCodeDialog: action 0 dismisses the dialog and finishes the activity it
 * holds, while any other action only dismisses.
 */
package app.diagnostic;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {

    public final int action;
    public final QrCodeDialog dialog;

    public DialogDismissListener(QrCodeDialog qrCodeDialog, int action) {
        this.action = action;
        this.dialog = qrCodeDialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                QrCodeDialog qrCodeDialog = this.dialog;
                qrCodeDialog.dismiss();
                // Finishing the host activity as well means this button leaves the whole screen,
                // not just the dialog.
                qrCodeDialog.activity.finish();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
