package O6;

/** Stand-in (declarations only) for okio.Sink. */
public interface F_2 {
}
