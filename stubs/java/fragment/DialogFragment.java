package fragment;

import android.app.Dialog;
import android.content.DialogInterface;

/** Stand-in (declarations only) for androidx DialogFragment's private mOnDismissListener and mDialog, which its dismiss runnable reads. */
public class DialogFragment {
    public DialogInterface.OnDismissListener mOnDismissListener;
    public Dialog mDialog;
}
