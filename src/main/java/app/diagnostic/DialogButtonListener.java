/*
 * Handles clicks on NoticeDialog's two buttons: action 0 only dismisses, and any other action
 * dismisses and then calls the dialog's ConfirmListener through onClear, if one was given.
 */
package app.diagnostic;

import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {

    public final int action;
    public final NoticeDialog dialog;

    public DialogButtonListener(NoticeDialog noticeDialog, int action) {
        this.action = action;
        this.dialog = noticeDialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                NoticeDialog noticeDialog = this.dialog;
                // Because the dialog is dismissed first, it is already closed when onClear runs.
                noticeDialog.dismiss();
                ConfirmListener listener = noticeDialog.callback;
                if (listener != null) {
                    listener.onClear();
                    return;
                }
                return;
        }
    }
}
