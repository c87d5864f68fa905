/*
 * Every ten seconds on the activity's handler it saves the playback position while the video plays
 * and refreshes the progress text, and it ends its own chain by not re-posting once the activity
 * is finishing or destroyed.
 */
package com.dradelin.player;

/**
 * PlayerActivity's repeating task: while the activity lives it saves the playback position for
 * CacheDbHelper and updates the progress text, then posts itself again (through
 * PlayerRunnable kind 0, its pending runnable).
 */
public final class PositionTicker {
    public static final long INTERVAL_MS = 10000L;

    public final PlayerActivity activity;
    public final PlayerRunnable pending;

    public PositionTicker(PlayerActivity activity) {
        this.activity = activity;
        // Made once and re-posted each round, so each ticker runs a single chain of posts.
        this.pending = new PlayerRunnable(this, 0);
    }

    public static void runPending(PositionTicker task) {
        PlayerActivity activity = task.activity;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (activity.videoView.isPlaying()) {
            activity.savePosition();
        }
        activity.updateProgress();
        activity.handler.postDelayed(task.pending, INTERVAL_MS);
    }
}
