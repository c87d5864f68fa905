package app.analytics;

/** Stand-in (declarations only) for ExoPlayer's DefaultAnalyticsCollector (player, queueTracker = mediaPeriodQueueTracker). */
public class EventCollector {
    public app.player.PlayerState player;
    public app.tracking.CardBinding queueTracker;

    public void onSessionError(int windowIndex, app.media.PeriodId periodId, Exception error) {
    }
}
