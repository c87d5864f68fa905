/*
 * Holds back Runnables until onActivityCreated, then posts them in arrival order with
 * runOnUiThread; once the fragment has started, new Runnables skip the queue. The lock guards both
 * the queue and the started flag. onDetach clears the flag, so later calls queue again until the
 * next onActivityCreated.
 */
package app.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.LinkedList;

public class DeferredUiFragment extends Fragment {
    public final Object lock;
    public Boolean started;
    public final LinkedList pendingActions;

    public DeferredUiFragment() {
        this.lock = new Object();
        this.started = Boolean.FALSE;
        this.pendingActions = new LinkedList();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        synchronized(this.lock) {
            this.started = Boolean.FALSE;
        }
    }

    public final void runWhenStarted(Runnable runnable) {
        if(this.started.booleanValue()) {
            this.getActivity().runOnUiThread(runnable);
            return;
        }
        synchronized(this.lock) {
            this.pendingActions.add(runnable);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        synchronized(this.lock) {
            this.started = Boolean.TRUE;
            int size = this.pendingActions.size();
            while(true) {
                int remaining = size - 1;
                if(size <= 0) {
                    break;
                }
                // Always removing index 0 keeps first-in-first-out order; with 3 queued, size
                // counts down 3, 2, 1 and the loop stops at 0.
                Runnable runnable = (Runnable)this.pendingActions.remove(0);
                this.getActivity().runOnUiThread(runnable);
                size = remaining;
            }
        }
    }
}
