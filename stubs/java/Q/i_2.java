package Q;

/** Stand-in (declarations only) for androidx.core's AccessibilityNodeInfoCompat. */
public class i_2 {
}
