package app.player;

/** Stand-in (declarations only) for ExoPlayer's Timeline.Period. */
public class PeriodInfo {
}
