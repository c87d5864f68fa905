package app.media;

/** Stand-in (declarations only) for ExoPlayer's MediaLoadData. */
public class LoadData {
}
