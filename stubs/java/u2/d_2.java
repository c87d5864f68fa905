package u2;

/** Stand-in (declarations only) for ExoPlayer's DashMediaSource.UtcTimestampCallback (a = the source; a() = onUtcTimestampResolved). */
public class d_2 {
    public h_2 a;

    public void a() {
    }
}
