package app.media;

/** Stand-in (declarations only) for ExoPlayer's MediaSource.MediaPeriodId. */
public class PeriodId {
}
