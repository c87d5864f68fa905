/*
 * Requests focus for a stored TextView from inside a Runnable, so the request can be queued with
 * View.post and run later on the UI thread instead of during the code that builds the view. Both
 * switch branches do the same thing, so any kind value gives the same result.
 */
package app.episode;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class FocusRunnable implements Runnable {
    public final TextView button;

    public final int kind;

    public FocusRunnable(TextView button, int kind) {
        this.kind = kind;
        this.button = button;
    }

    @Override
    public final void run() {
        // The default branch and case 0 are identical. Each throws NullPointerException if button
        // is null, and otherwise asks for focus.
        switch (this.kind) {
            default:
                View btn2 = this.button;
        Intrinsics.checkNotNullParameter(btn2, "$btn");
        btn2.requestFocus();
                return;

            case 0:
                View btn = this.button;
                Intrinsics.checkNotNullParameter(btn, "$btn");
                btn.requestFocus();
                return;
        }
    }
}
