/*
 * Builds and shows the update dialog whenever it runs, using fragment.g() as context;
 * SplashUpdateCallback posts it through K().runOnUiThread. It fills in the title and notes and
 * hides the later button for forced updates. It gives the update button a mode-1
 * ButtonClickListener with the dialog's progress views and the download URL, and focuses that
 * button when the dialog appears.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.details.FocusChangeListener;
import app.listener.ClickDispatcher;

import com.dradelin.R;
import com.dradelin.fragment.SplashFragment;

public final class UpdateDialogRunnable implements Runnable {
    public final SplashFragment fragment;
    public final boolean forceUpdate;
    public final String title;
    public final String message;
    public final String updateUrl;

    /**
     * SplashUpdateCallback fills title with update.versionName and message with
     * update.releaseNotes.
     */
    public UpdateDialogRunnable(SplashFragment splashFragment, boolean forceUpdate, String title, String message, String updateUrl) {
        this.fragment = splashFragment;
        this.forceUpdate = forceUpdate;
        this.title = title;
        this.message = message;
        this.updateUrl = updateUrl;
    }

    @Override
    public final void run() {
        SplashFragment fragment = this.fragment;
        Dialog dialog = new Dialog(fragment.g(), android.R.style.Theme_Translucent_NoTitleBar);
        View view = LayoutInflater.from(fragment.g()).inflate(R.layout.dialog_update, null);
        dialog.setContentView(view);
        // setCancelable(false) stops back presses and outside touches from closing the dialog; a
        // forced update also routes key events through DialogKeyListener(1).
        dialog.setCancelable(false);
        if(this.forceUpdate) {
            dialog.setOnKeyListener(new DialogKeyListener(1));
        }
        TextView titleView = (TextView)view.findViewById(R.id.update_title);
        TextView messageView = (TextView)view.findViewById(R.id.update_message);
        TextView laterButton = (TextView)view.findViewById(R.id.btn_later);
        TextView updateButton = (TextView)view.findViewById(R.id.dialog_update);
        RelativeLayout progressLayout = (RelativeLayout)view.findViewById(R.id.progress_layout);
        ProgressBar progressBar = (ProgressBar)view.findViewById(R.id.progress_bar);
        TextView detailView = (TextView)view.findViewById(R.id.progress_detail);
        TextView statusView = (TextView)view.findViewById(R.id.tv_download_status);
        // An empty title or a blank message keeps whatever text the layout already has. The
        // message gets the same backslash-n to line-break conversion as the maintenance dialog.
        if(titleView != null && !this.title.isEmpty()) {
            titleView.setText(this.title);
        }
        String s = this.message.replace("\\n", "\n");
        if(messageView != null && !s.trim().isEmpty()) {
            messageView.setText(s);
        }
        if(laterButton != null) {
            // A forced update hides the later button, leaving only the update button to act on.
            if(this.forceUpdate) {
                laterButton.setVisibility(View.GONE);
            }
            else {
                laterButton.setVisibility(View.VISIBLE);
                laterButton.setFocusable(true);
                laterButton.setFocusableInTouchMode(true);
                laterButton.setOnFocusChangeListener(new FocusChangeListener(13));
                laterButton.setOnClickListener(new ClickDispatcher(fragment, 5, dialog));
            }
        }
        if(updateButton != null) {
            updateButton.setFocusable(true);
            updateButton.setFocusableInTouchMode(true);
            updateButton.setOnFocusChangeListener(new FocusChangeListener(14));
            // The argument order maps statusView into ButtonClickListener's statusText, which
            // receives the downloading message, and detailView into its titleText.
            updateButton.setOnClickListener(new ButtonClickListener(1, dialog, progressBar, progressLayout, updateButton, laterButton, statusView, detailView, fragment, this.updateUrl));
        }
        if(dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // -2 is WRAP_CONTENT, so unlike the full-screen maintenance dialog, this one is sized
            // to its content.
            dialog.getWindow().setLayout(-2, -2);
        }
        // FocusOnShowListener mode 1 skips a null updateButton, so a layout without that id still
        // shows.
        dialog.setOnShowListener(new FocusOnShowListener(updateButton, 1));
        dialog.show();
    }
}
