/*
 * Dismisses the dialog it was given, whatever the kind: kind is stored, but onClick never reads
 * it.
 */
package app.details;

import android.app.Dialog;
import android.view.View;

/**
 * Closes its dialog on click. Kinds tell the buttons apart and all do the same: 2 the home image
 * popup's image, 3 its backdrop, 4 the download dialog's close button, 5 the plans screen's notice
 * button, 6 the exchange confirmation's cancel button, 7 the redeem result's button.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogDismissListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
