/*
 * On click, closes the update dialog and starts an ApkDownloadTask for the stored URL and file
 * name. The activity is passed both as the activity and as the Context that hosts the progress
 * dialog.
 */
package app.details;

import android.app.Dialog;
import android.view.View;

import com.dradelin.activity.MainActivity;

public final class UpdateClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;
    public final String url;
    public final String fileName;

    public UpdateClickListener(MainActivity activity, Dialog dialog, String url, String fileName) {
        this.activity = activity;
        this.dialog = dialog;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public final void onClick(View view) {
        int i2 = MainActivity.DEFAULT_STATE;
        MainActivity activity = this.activity;
        Dialog dialog = this.dialog;
        dialog.dismiss();
        // fileName is the base name without an extension; the task adds .tmp and later renames the
        // file to .apk.
        new ApkDownloadTask(activity, activity).execute(new String[] {this.url, this.fileName});
    }
}
