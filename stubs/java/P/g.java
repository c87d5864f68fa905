package P;

/** Stand-in (declarations only) for androidx.core's ContentInfoCompat. */
public class g {
    public g(Object compat) {
    }
}
