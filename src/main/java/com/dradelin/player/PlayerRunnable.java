package com.dradelin.player;

/**
 * Runs one of two deferred actions chosen by kind.
 */
public final class PlayerRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public PlayerRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            // With kind 0, target must be a PositionTicker; with any other kind it must be a
            // PlayerActivity, or the cast throws ClassCastException.
            case 0:
                PositionTicker.runPending((PositionTicker) target);
                return;
            default:
                PlayerActivity.runDeferred((PlayerActivity) target);
                return;
        }
    }
}
