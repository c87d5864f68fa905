package app.session;

/** Stand-in (declarations only) for ExoPlayer's DrmSessionEventListener (onSessionError = onDrmSessionManagerError). */
public interface SessionEventListener {
    void onSessionError(int windowIndex, app.media.PeriodId periodId, Exception error);
}
