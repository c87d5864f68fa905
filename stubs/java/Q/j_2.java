package Q;

/** Stand-in (declarations only) for androidx.core's AccessibilityNodeProviderCompat implementation before API 26. */
public class j_2 {
    public j_2(Object compat) {
    }
}
