package N1;

/** Stand-in (declarations only) for ExoPlayer's Format (v language, u label, x roleFlags). */
public class K {
    public String v;
    public String u;
    public int x;
}
