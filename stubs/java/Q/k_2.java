package Q;

/** Stand-in (declarations only) for androidx.core's AccessibilityNodeProviderCompat API 26 implementation. */
public class k_2 {
    public k_2(Object compat) {
    }
}
