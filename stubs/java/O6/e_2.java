package O6;

/** Stand-in (declarations only) for okio's blackhole Sink. */
public class e_2 implements F_2 {
}
