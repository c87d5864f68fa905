package b1;

/** Stand-in (declarations only) for Glide's load Options. */
public class h_2 {
}
