package u2;

/** Stand-in (declarations only) for ExoPlayer's DashMediaSource (u = onUtcTimestampResolutionError). */
public class h_2 {
    public void u(boolean failed) {
    }
}
