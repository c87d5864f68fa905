/*
 * Downloads a file on a background thread into filesDir/myappdata while a non-cancelable
 * percentage dialog is shown. It then renames the file from .tmp to .apk and asks MainActivity to
 * show its download dialog. execute takes two strings, the URL and a base file name.
 * doInBackground returns either the temp name or the marker "download Error.", which onPostExecute
 * checks on the UI thread. Each run first empties myappdata, so only the latest download is kept.
 */
package app.details;

import app.diagnostic.DialogUtils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.dradelin.activity.MainActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public final class ApkDownloadTask extends AsyncTask {

    /**
     * Created in onPreExecute; onProgressUpdate and onPostExecute rely on it being set.
     */
    public ProgressDialog progressDialog;
    public String tempName;
    public File directory;
    public final MainActivity activity;
    public final Context context;

    public ApkDownloadTask(MainActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        // strArr[0] is the URL and strArr[1] the base name, e.g. "app" becomes app.tmp here and
        // app.apk after the rename.
        String[] strArr = (String[]) objArr;
        try {
            URL url = new URL(strArr[0]);
            URLConnection openConnection = url.openConnection();
            openConnection.connect();
            // This is -1 when the server sends no length, which disables progress updates below.
            int contentLength = openConnection.getContentLength();
            this.tempName = strArr[1] + ".tmp";
            this.directory = new File(this.activity.getFilesDir(), "myappdata");
            // Only entries directly inside are deleted; File.delete fails on a subdirectory that
            // is not empty, so such a folder stays.
            if (this.directory.isDirectory()) {
                String[] oldFiles = this.directory.list();
                if (oldFiles != null) {
                    for (String str : oldFiles) {
                        new File(this.directory + "/", str).delete();
                    }
                }
            }
            this.directory.mkdirs();
            File file = new File(this.directory, this.tempName);
            // Both streams are closed however the copy ends.
            try (OutputStream fileOutputStream = new FileOutputStream(file);
                 InputStream openStream = new BufferedInputStream(url.openStream())) {
                byte[] bArr = new byte[1024];
                long j = 0;
                while (true) {
                    int read = openStream.read(bArr);
                    if (read == -1) {
                        break;
                    }
                    j += read;
                    // long arithmetic so the percentage does not overflow on large files; an unknown
                    // length (-1) gives no percentage
                    if (contentLength > 0) {
                        // For example, 512000 of 1024000 bytes read gives (100 × 512000) / 1024000
                        // = 50.
                        publishProgress(new Integer[]{Integer.valueOf((int) ((100 * j) / contentLength))});
                    }
                    fileOutputStream.write(bArr, 0, read);
                }
            }
            return this.tempName;
        } catch (IOException e) {
            e.printStackTrace();
            // Every IOException, including a malformed URL, yields this marker. onPostExecute
            // compares against the same literal, so the two must change together.
            return "download Error.";
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        String str = (String) obj;
        // The dialog is closed whether the download succeeded or failed.
        this.progressDialog.dismiss();
        if (str.equals("download Error.")) {
            DialogUtils.showToast(this.context, str);
            return;
        }
        MainActivity activity = this.activity;
        this.directory = new File(activity.getFilesDir(), "myappdata");
        File file = new File(this.directory, str);
        // replace swaps every ".tmp" in the name, so a base name of "a.tmp" becomes a.apk.apk.
        String str2 = str.replace(".tmp", ".apk");
        File file2 = new File(this.directory, str2);
        file.renameTo(file2);
        // The dialog opens only if the renamed file exists; a failed rename leaves the .tmp file
        // and shows nothing.
        if (file2.exists()) {
            int i3 = MainActivity.DEFAULT_STATE;
            activity.showDownloadDialog(str2);
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = new ProgressDialog(this.context);
        this.progressDialog.setTitle("Update Download ...");
        // Style 1 is a horizontal bar; a maximum of 100 matches the percentages that
        // doInBackground publishes.
        this.progressDialog.setProgressStyle(1);
        this.progressDialog.setMax(100);
        this.progressDialog.setProgress(0);
        this.progressDialog.show();
        this.progressDialog.setCancelable(false);
    }

    @Override
    public final void onProgressUpdate(Object[] objArr) {
        Integer[] numArr = (Integer[]) objArr;
        this.progressDialog.setProgress(numArr[0].intValue());
    }
}
