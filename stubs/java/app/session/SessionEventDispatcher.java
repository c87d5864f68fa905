package app.session;

/** Stand-in (declarations only) for ExoPlayer's DrmSessionEventListener.EventDispatcher (windowIndex, mediaPeriodId). */
public class SessionEventDispatcher {
    public int windowIndex;
    public app.media.PeriodId periodId;
}
