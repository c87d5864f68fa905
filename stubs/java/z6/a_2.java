package z6;

/** Stand-in (declarations only) for okhttp3.Address as R8 named it. */
public class a_2 {
}
