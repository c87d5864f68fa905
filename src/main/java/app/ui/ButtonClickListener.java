/*
 * Starts an APK download when an update dialog's download button is clicked. The action decides
 * how fragment is treated: 0 casts it to HomeFragment, and any other value casts it to
 * SplashFragment and uses ApkDownloadTask mode 1. In both cases a non-empty URL in keyword
 * disables both buttons, shows the progress layout and a fixed status message, then hands the
 * dialog, its views and the URL to an ApkDownloadTask on a fresh single-thread executor. The
 * constructor fixes every field, so each click on the same button reuses the same views and URL.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dradelin.R;
import com.dradelin.fragment.SplashFragment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ButtonClickListener implements View.OnClickListener {
    public final int action;
    public final Fragment fragment;
    /**
     * Holds the download URL given to ApkDownloadTask; an empty value (or a null one on the splash
     * path) makes a click do nothing.
     */
    public final String keyword;
    public final TextView primaryButton;
    public final TextView secondaryButton;
    public final RelativeLayout progressLayout;
    public final TextView statusText;
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final Dialog dialog;

    public ButtonClickListener(int action, Dialog dialog, ProgressBar progressBar, RelativeLayout progressLayout, TextView primaryButton, TextView secondaryButton, TextView statusText, TextView titleText, Fragment fragment, String keyword) {
        this.action = action;
        this.fragment = fragment;
        this.keyword = keyword;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.progressLayout = progressLayout;
        this.statusText = statusText;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.dialog = dialog;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        switch(this.action) {
            case 0: {
                HomeFragment fragment = (HomeFragment)this.fragment;
                String apkUrl = this.keyword;
                if(!apkUrl.isEmpty()) {
                    // Disabling the buttons and dimming them to 60% alpha keeps them from starting
                    // a second download while this one runs. The other views may be absent, so
                    // each is null-checked first.
                    this.primaryButton.setEnabled(false);
                    this.primaryButton.setAlpha(0.6f);
                    if(this.secondaryButton != null) {
                        this.secondaryButton.setEnabled(false);
                        this.secondaryButton.setAlpha(0.6f);
                    }
                    if(this.progressLayout != null) {
                        this.progressLayout.setVisibility(View.VISIBLE);
                    }
                    if(this.statusText != null) {
                        this.statusText.setText("ဒေါင်းလုတ်ဆွဲနေပါသည်...");
                    }
                    Dialog dialog = this.dialog;
                    // These views are looked up again through the dialog by id rather than taken
                    // from the fields. findViewById yields null if the dialog's layout lacks an
                    // id, and the task then receives that null.
                    TextView updateButton = (TextView)dialog.findViewById(R.id.dialog_update);
                    TextView laterButton = (TextView)dialog.findViewById(R.id.btn_later);
                    RelativeLayout layout = (RelativeLayout)dialog.findViewById(R.id.progress_layout);
                    // shutdown lets the executor's thread end once the download has run.
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(new ApkDownloadTask(0, dialog, this.progressBar, layout, this.titleText, this.statusText, updateButton, laterButton, fragment, apkUrl));
                    executor.shutdown();
                }
                break;
            }
            default: {
                SplashFragment splashFragment = (SplashFragment)this.fragment;
                String apkUrl1 = this.keyword;
                // Unlike the action 0 branch, this branch also accepts a null URL and simply skips
                // the download.
                if(apkUrl1 != null && !apkUrl1.isEmpty()) {
                    this.primaryButton.setEnabled(false);
                    this.primaryButton.setAlpha(0.6f);
                    if(this.secondaryButton != null) {
                        this.secondaryButton.setEnabled(false);
                        this.secondaryButton.setAlpha(0.6f);
                    }
                    if(this.progressLayout != null) {
                        this.progressLayout.setVisibility(View.VISIBLE);
                    }
                    if(this.statusText != null) {
                        this.statusText.setText("ဒေါင်းလုတ်ဆွဲနေပါသည်...");
                    }
                    // The task is created only while splashFragment.g() is non-null; the button
                    // and status changes above are applied either way.
                    if(splashFragment.g() != null) {
                        Dialog dialog1 = this.dialog;
                        TextView updateButton = (TextView)dialog1.findViewById(R.id.dialog_update);
                        TextView laterButton = (TextView)dialog1.findViewById(R.id.btn_later);
                        RelativeLayout layout = (RelativeLayout)dialog1.findViewById(R.id.progress_layout);
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        // Mode 1 and the SplashFragment mirror the action 0 call, which passes
                        // mode 0 and a HomeFragment.
                        executor.execute(new ApkDownloadTask(1, dialog1, this.progressBar, layout, this.titleText, this.statusText, updateButton, laterButton, splashFragment, apkUrl1));
                        executor.shutdown();
                    }
                }
            }
        }
    }
}
