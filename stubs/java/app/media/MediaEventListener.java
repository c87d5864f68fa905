package app.media;

/** Stand-in (declarations only) for ExoPlayer's MediaSourceEventListener (onLoadData = onDownstreamFormatChanged). */
public interface MediaEventListener {
    void onLoadData(int windowIndex, PeriodId periodId, LoadData loadData);
}
