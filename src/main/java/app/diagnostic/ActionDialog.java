/*
 * Shows one of two small undecorated dialogs, chosen by the constructor that built it. A Context
 * gives mode 0, a confirm and cancel pair whose clicks go to SubmitClickListener. A
 * FragmentActivity gives mode 1, a single-button layout whose click goes to ActionClickListener.
 * All setup happens in onCreate, which branches on the final mode field, so the choice cannot
 * change after construction.
 */
package app.diagnostic;

import com.dradelin.R;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import app.details.FocusChangeListener;
import app.textinput.ActionClickListener;

public final class ActionDialog extends Dialog {

    /**
     * Stays null after the Context constructor, and SubmitClickListener's submit path does nothing
     * while it is null.
     */
    public Object host;
    public final int mode;

    public ActionDialog(Context context) {
        super(context);
        this.mode = 0;
    }

    public ActionDialog(FragmentActivity host) {
        super(host);
        this.mode = 1;
        this.host = host;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        View submitBtn;
        switch (this.mode) {
            case 0:
                super.onCreate(savedInstanceState);
                // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before
                // setContentView or the platform throws.
                requestWindowFeature(1);
                setContentView(R.layout.dialog_logout);
                Window window = getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(0));
                }
                submitBtn = (Button) findViewById(R.id.dialog_submit);
                Button cancelBtn = (Button) findViewById(R.id.dialog_cancel);
                if (submitBtn != null) {
                    submitBtn.setOnFocusChangeListener(new FocusChangeListener(20));
                    submitBtn.setOnClickListener(new SubmitClickListener(this, 0));
                }
                if (cancelBtn != null) {
                    cancelBtn.setOnFocusChangeListener(new FocusChangeListener(21));
                    cancelBtn.setOnClickListener(new SubmitClickListener(this, 1));
                    // Cancel takes the initial focus, so a bare confirm key press cancels rather
                    // than submits.
                    cancelBtn.requestFocus();
                }
                return;
            default:
                super.onCreate(savedInstanceState);
                requestWindowFeature(1);
                setContentView(R.layout.dialog_capture_app);
                Button okBtn = (Button) findViewById(R.id.dialog_submit);
                okBtn.setOnClickListener(new ActionClickListener(this, 14));
                return;
        }
    }
}
