package O6;

/** Stand-in (declarations only) for okio.Timeout. */
public class J {
}
