/*
 * Runs a deferred action on a PlansFragment, picked by an integer code. Code 3 focuses the first
 * plan row, and every other code, unknown ones included, reloads the plans.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewRunnable implements Runnable {
    public final int action;
    public final PlansFragment fragment;

    public ViewRunnable(PlansFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.fragment.loadPlans();
                break;
            case 1:
                this.fragment.loadPlans();
                break;
            case 2:
                this.fragment.loadPlans();
                break;
            case 3:
                // Move focus to the first plan
                RecyclerView.ViewHolder holder = this.fragment.rvPlans.findViewHolderForAdapterPosition(0);
                if (holder != null) {
                    View itemView = holder.itemView;
                    if (itemView != null) {
                        itemView.requestFocus();
                    }
                }
                break;
            case 4:
                this.fragment.loadPlans();
                break;
            default:
                this.fragment.loadPlans();
                break;
        }
    }
}
