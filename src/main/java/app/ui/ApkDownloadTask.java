/*
 * Streams the APK from url into the app's files directory and posts every UI change to the main
 * thread. A percent update goes out each time the whole percentage changes, and at the end either
 * the install step or the failure state follows. The target path is fixed, so each download
 * overwrites the previous file. Blocking network and file I/O run inside run, so it belongs off
 * the main thread.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the update APK for an update dialog, on the executor thread ButtonClickListener runs it
 * on. The file goes to files/myappdata/update.apk (shared through the FileProvider). Progress shows
 * in the dialog; when the download is complete an ActionRunnable on the main thread closes the
 * dialog and asks to install it: kind 0 for HomeFragment's dialog (ActionRunnable 1), kind 1 for
 * SplashFragment's (ActionRunnable 2). A failed download says so and gives the buttons back.
 */
public final class ApkDownloadTask implements Runnable {
    public static final String FILE_NAME = "update.apk";

    public final int kind;
    public final Dialog dialog;
    public final ProgressBar progressBar;
    public final RelativeLayout progressLayout;
    public final TextView detailText;
    public final TextView statusText;
    public final TextView updateButton;
    public final TextView laterButton;
    public final Fragment fragment;
    public final String url;

    public ApkDownloadTask(int kind, Dialog dialog, ProgressBar progressBar, RelativeLayout progressLayout, TextView detailText, TextView statusText, TextView updateButton, TextView laterButton, Fragment fragment, String url) {
        this.kind = kind;
        this.dialog = dialog;
        this.progressBar = progressBar;
        this.progressLayout = progressLayout;
        this.detailText = detailText;
        this.statusText = statusText;
        this.updateButton = updateButton;
        this.laterButton = laterButton;
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public final void run() {
        // A detached fragment has no activity, so nothing is downloaded and no UI is touched.
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        File directory = new File(activity.getFilesDir(), "myappdata");
        File file = new File(directory, FILE_NAME);
        try {
            // The result of mkdirs is ignored. If the directory is still missing, opening the
            // output stream throws and the failure path runs.
            directory.mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Allows 15 s to connect and 15 s per read. A timeout arrives as an IOException and
            // ends in the failure state.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try {
                int code = connection.getResponseCode();
                // Any status outside 200–299 throws, for example 404, with the status and URL in
                // the message.
                if (code < 200 || code > 299) {
                    throw new IOException("HTTP " + code + " for " + url);
                }
                // getContentLength gives -1 when the length is unknown. It is stored as a long, so
                // the percent product below cannot overflow an int.
                long length = connection.getContentLength();
                try (InputStream in = new BufferedInputStream(connection.getInputStream());
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int shownPercent = -1;
                    for (int read; (read = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, read);
                        done += read;
                        // Without a length only the status text tells that the download runs.
                        if (length > 0) {
                            // For example, 3,500,000 of 7,000,000 bytes gives 50. Because 100 *
                            // done is computed as a long, files larger than about 21 MB do not
                            // overflow.
                            int percent = (int) (100 * done / length);
                            // Posts only when the whole percent changes, so there are at most
                            // about 101 posts instead of one per 8 KB buffer. percent is a fresh
                            // local on each pass, so each posted lambda shows its own value.
                            if (percent != shownPercent) {
                                shownPercent = percent;
                                mainHandler.post(() -> showProgress(percent));
                            }
                        }
                    }
                }
            } finally {
                // disconnect runs even when the status check or the copy throws.
                connection.disconnect();
            }
            // Reached only after both streams have closed and the file is complete. Kind 0 maps to
            // ActionRunnable 1, and every other kind maps to 2.
            mainHandler.post(new ActionRunnable(fragment, dialog, file, kind == 0 ? 1 : 2));
        } catch (IOException e) {
            // The partial or empty file is deleted, so a truncated APK is not left at the install
            // path.
            file.delete();
            mainHandler.post(this::showFailure);
        }
    }

    /**
     * Runs on the main thread through the posted lambda. Each view is null-checked, so a dialog
     * built without one still works.
     */
    public final void showProgress(int percent) {
        if (progressBar != null) {
            progressBar.setProgress(percent);
        }
        if (detailText != null) {
            detailText.setText(percent + "%");
        }
    }

    /**
     * Hides the progress area and restores both buttons to enabled at full opacity, so the user
     * can retry or leave.
     */
    public final void showFailure() {
        if (statusText != null) {
            statusText.setText("Download failed. Please try again.");
        }
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        }
        for (TextView button : new TextView[] {updateButton, laterButton}) {
            if (button != null) {
                button.setEnabled(true);
                button.setAlpha(1f);
            }
        }
    }
}
