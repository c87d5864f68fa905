/*
 * Serves as the IntCallback and SuccessContinuation for several owners, with kind deciding the
 * behaviour; only kind 7 acts on a route pick, while then behaves the same for every kind.
 */
package app.dialog;

import app.diagnostic.IntCallback;
import app.tasks.SuccessContinuation;
import app.tasks.Task;

import com.dradelin.fragment.SplashFragment;
import com.dradelin.utility.ApiServerLoad;

/**
 * kind picks what owner is and what a pick does. 6: owner is the LoginFragment that BackupDialog
 * (the logout confirmation) reports to; SubmitClickListener reads it. 7: owner is the
 * SplashFragment whose route dialog is showing; picking a route makes it the active API and image
 * base and closes the dialog, which moves on to the next screen. 23: library code (the Remote Config fetch
 * continuation in SplashUpdateCallback.then, which nothing in the program runs): passes owner on.
 */
public final class DialogListener implements IntCallback, SuccessContinuation {
    public final int kind;
    public final Object owner;

    public DialogListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAction(int route) {
        // Kinds 6 and 23 ignore route picks.
        if (kind != 7) {
            return;
        }
        SplashFragment fragment = (SplashFragment) owner;
        // The dialog has saved the selected route only; its link and image become the active ones
        // here, as the route was applied before the dialog opened.
        ApiServerLoad serverLoad = fragment.serverLoad;
        // Without a serverLoad nothing is saved, but the dialog is still closed or the next screen
        // opened.
        if (serverLoad != null) {
            String link = serverLoad.getRouteLink(route);
            // A blank or placeholder link keeps the current one; the image is checked the same way
            // on its own, so one can change without the other.
            if (link != null && !link.isEmpty() && !ApiServerLoad.isEmptyValue(link)) {
                serverLoad.saveLink(link);
            }
            String img = serverLoad.getRouteImg(route);
            if (img != null && !img.isEmpty() && !ApiServerLoad.isEmptyValue(img)) {
                serverLoad.saveImg(img);
            }
        }
        // Closing the dialog goes on to the next screen (SplashTask's dismiss listener).
        if (fragment.adHandler != null && fragment.adHandler.isShowing()) {
            fragment.adHandler.dismiss();
        } else {
            fragment.openNextScreen();
        }
    }

    @Override
    public Object then(Task task) {
        // Ignores the task's result and completes with owner instead.
        return Task.forResult(owner);
    }
}
