/*
 * Shows an informational dialog whose title, heading, body, button label and expiry line come from
 * constructor strings. Each string is applied only when non-blank, so otherwise the layout's own
 * text stays. The single button carries an ActionClickListener, and the button is handed to a
 * FocusOnShowListener for when the dialog is shown.
 */
package app.diagnostic;

import com.dradelin.R;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.details.FocusChangeListener;
import app.textinput.ActionClickListener;
import app.ui.FocusOnShowListener;

public final class InfoDialog extends Dialog {

    public final String actionLabel;
    public final Activity activity;
    public final String description;
    /**
     * Shown after a fixed label prefix; when it is blank or null, the expiry view stays as the
     * layout defines it.
     */
    public final String expiryDate;
    public final String heading;
    public final String title;

    public InfoDialog(Activity activity, String title, String heading, String description, String actionLabel, String expiryDate) {
        super(activity);
        this.activity = activity;
        this.title = title;
        this.heading = heading;
        this.description = description;
        this.actionLabel = actionLabel;
        this.expiryDate = expiryDate;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, and feature 1 is Window.FEATURE_NO_TITLE.
        requestWindowFeature(1);

        // Inflate and set layout before accessing views
        View rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_info, null);
        setContentView(rootView);
        // Cancelable, so the back key can close the dialog without the button.
        setCancelable(true);

        // Views — rootView.findViewById searches only within this inflated layout
        TextView tvTitle = rootView.findViewById(R.id.tv_info_title);
        TextView tvHeading = rootView.findViewById(R.id.tv_info_heading);
        TextView tvDescription = rootView.findViewById(R.id.tv_info_description);
        TextView tvExpiryDate = rootView.findViewById(R.id.tv_info_expiry);
        TextView okBtn = rootView.findViewById(R.id.btn_info_ok);

        // Populate fields
        if (title != null && !title.trim().isEmpty()) {
            tvTitle.setText(title);
        }
        if (heading != null && !heading.trim().isEmpty()) {
            tvHeading.setText(heading);
        }
        if (description != null && !description.trim().isEmpty()) {
            // Replace literal \n with actual newline
            tvDescription.setText(description.replace("\\n", "\n"));
        }
        if (actionLabel != null && !actionLabel.trim().isEmpty()) {
            okBtn.setText(actionLabel);
        }
        if (expiryDate != null && !expiryDate.trim().isEmpty()) {
            tvExpiryDate.setText("\u101e\u1000\u103a\u1010\u1019\u103a\u1038\u1000\u102f\u1014\u103a\u1006\u102f\u1036\u1038\u1019\u100a\u1037\u103a\u101b\u1000\u103a: " + expiryDate);
        }

        // Make the action button focusable
        okBtn.setFocusable(true);
        // Being focusable in touch mode lets the button hold focus even after touch input.
        okBtn.setFocusableInTouchMode(true);
        okBtn.setOnFocusChangeListener(new FocusChangeListener(18));
        okBtn.setOnClickListener(new ActionClickListener(this, 11));

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            // The size is set after the content view, and -2 means WRAP_CONTENT in both
            // directions.
            window.setLayout(-2, -2);
        }

        setOnShowListener(new FocusOnShowListener(okBtn, 2));
    }
}
