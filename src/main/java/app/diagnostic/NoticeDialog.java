/*
 * A yes/no confirmation dialog whose yes button calls back, through DialogButtonListener, the
 * ConfirmListener passed in. One constructor fixes the title and message text. The other leaves
 * both null, so the dialog_confirm layout's own text is shown. The no button takes the initial
 * focus.
 */
package app.diagnostic;

import com.dradelin.R;

import app.ui.MovieRowListener;
import app.ui.RecentActionHandler;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

public final class NoticeDialog extends Dialog {

    /**
     * Both constructor parameter types are stored here, so each must be a ConfirmListener; null is
     * allowed and only skips the callback.
     */
    public final ConfirmListener callback;
    /**
     * Public and not final, so a caller may set the title and message after construction, as long
     * as it does so before the dialog is first shown.
     */
    public String title;
    public String message;

    public NoticeDialog(FragmentActivity activity, MovieRowListener callback) {
        super(activity);
        this.callback = callback;
    }

    public NoticeDialog(FragmentActivity activity, RecentActionHandler callback) {
        super(activity);
        this.title = "Recent History \u1021\u102c\u1038\u101c\u102f\u1036\u1038 \u1016\u101a\u103a\u101b\u103e\u102c\u1038\u1019\u100a\u103a";
        this.message = "\u1000\u103c\u100a\u1037\u103a\u101b\u103e\u102f\u1001\u1032\u1037\u101e\u100a\u1037\u103a Recent History \u1021\u102c\u1038\u101c\u102f\u1036\u1038\u1000\u102d\u102f\n\u1016\u101a\u103a\u101b\u103e\u102c\u1038\u101b\u1014\u103a \u101e\u1031\u1001\u103b\u102c\u1015\u102b\u101e\u101c\u102c\u1038?";
        this.callback = callback;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            // The window background and size may be set before setContentView; only
            // requestWindowFeature has to come before it.
            window.setLayout(-2, -2);
        }
        setContentView(R.layout.dialog_confirm);
        // Set title
        TextView dialogTitle = (TextView) findViewById(R.id.notice_title);
        // Set message
        TextView dialogMessage = (TextView) findViewById(R.id.notice_message);
        if (title != null && dialogTitle != null) {
            dialogTitle.setText(title);
        }
        if (message != null && dialogMessage != null) {
            dialogMessage.setText(message);
        }
        // No button
        View btn_no = findViewById(R.id.btn_later);
        // Yes button
        View btn_yes = findViewById(R.id.btn_yes);
        if (btn_no != null) {
            // Focus starts on the no button, so confirming takes a deliberate move to yes.
            btn_no.requestFocus();
            btn_no.setOnClickListener(new DialogButtonListener(this, 0));
        }
        if (btn_yes != null) {
            btn_yes.setOnClickListener(new DialogButtonListener(this, 1));
        }
    }
}
