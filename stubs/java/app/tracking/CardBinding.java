package app.tracking;

/** Stand-in (declarations only) for ExoPlayer's DefaultAnalyticsCollector.MediaPeriodQueueTracker, left by R8 under this name. */
public class CardBinding {
    public Object queue;
    public Object playingPeriod;
    public Object readingPeriod;
    public Object currentPeriod;
    public Object period;

    public static Object findCurrentPeriod(app.player.PlayerState player, app.collect.ItemSequence queue,
            app.media.PeriodId playingPeriod, app.player.PeriodInfo period) {
        // Always null; the real tracker can find a period.
        return null;
    }

    public void updateTimeline(Object timeline) {
    }
}
