package P1;

/** Stand-in (declarations only) for ExoPlayer's AudioAttributes (t contentType, u flags, v usage, w allowedCapturePolicy, x spatializationBehavior). */
public class d_2 {
    public int t;
    public int u;
    public int v;
    public int w;
    public int x;
}
