/*
 * Moves focus to a given view as soon as a dialog is shown, so the dialog opens with that control
 * selected. Modes 0 and 1 treat the target as a TextView and skip a null one. Mode 2 casts it to
 * TextView and any other mode casts it to ImageView, both with no null check, so those modes need
 * a non-null view of that type.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class FocusOnShowListener implements DialogInterface.OnShowListener {
    public final int mode;
    public final View targetView;

    public FocusOnShowListener(View view, int i) {
        this.mode = i;
        this.targetView = view;
    }

    @Override  // android.content.DialogInterface$OnShowListener
    public final void onShow(DialogInterface dialog) {
        switch(this.mode) {
            case 0: {
                View view = (TextView)this.targetView;
                if(view != null) {
                    view.requestFocus();
                }
                break;
            }
            case 1: {
                View view1 = (TextView)this.targetView;
                if(view1 != null) {
                    view1.requestFocus();
                }
                break;
            }
            case 2: {
                ((TextView)this.targetView).requestFocus();
                break;
            }
            default: {
                ((ImageView)this.targetView).requestFocus();
            }
        }
    }
}
