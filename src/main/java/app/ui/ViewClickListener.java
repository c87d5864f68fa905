/*
 * Mode 0 asks for confirmation before clearing the favorites: it opens a NoticeDialog whose
 * confirm listener is a new MovieRowListener, and that listener's onClear does the removal. Any
 * other mode calls activity.g() on the owner.
 */
package app.ui;

import android.view.View;

import app.diagnostic.NoticeDialog;

public final class ViewClickListener implements View.OnClickListener {
    public final int mode;
    public final FavoriteMoviesFragment owner;

    public ViewClickListener(FavoriteMoviesFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                FavoriteMoviesFragment owner = this.owner;
                if (owner.g() != null && !owner.g().isFinishing()) {
                    // No dialog is shown for an empty or missing list, or when g() is null or
                    // finishing.
                    if (owner.movies != null && !owner.movies.isEmpty()) {
                        new NoticeDialog(owner.g(), new MovieRowListener(owner)).show();
                    }
                }
                break;
            default:
                this.owner.activity.g();
                break;
        }
    }
}
