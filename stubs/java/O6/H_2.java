package O6;

/** Stand-in (declarations only) for okio.Source. */
public interface H_2 {
}
