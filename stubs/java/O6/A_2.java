package O6;

/** Stand-in (declarations only) for okio.BufferedSink. */
public interface A_2 extends F_2 {
}
