package app.ui;

import android.os.Bundle;

import androidx.fragment.app.q_2;

import java.util.LinkedList;

public class DeferredUiFragment extends q_2 {
    public final Object lock;
    public Boolean started;
    public final LinkedList pendingActions;

    public DeferredUiFragment() {
        this.lock = new Object();
        this.started = Boolean.FALSE;
        this.pendingActions = new LinkedList();
    }

    @Override
    public void A() {
        this.X = true;
        synchronized(this.lock) {
            this.started = Boolean.FALSE;
        }
    }

    public final void runWhenStarted(Runnable runnable) {
        if(this.started.booleanValue()) {
            this.g().runOnUiThread(runnable);
            return;
        }
        synchronized(this.lock) {
            this.pendingActions.add(runnable);
        }
    }

    @Override
    public void s(Bundle savedInstanceState) {
        this.X = true;
        synchronized(this.lock) {
            this.started = Boolean.TRUE;
            int size = this.pendingActions.size();
            while(true) {
                int remaining = size - 1;
                if(size <= 0) {
                    break;
                }
                Runnable runnable = (Runnable)this.pendingActions.remove(0);
                this.g().runOnUiThread(runnable);
                size = remaining;
            }
        }
    }
}
