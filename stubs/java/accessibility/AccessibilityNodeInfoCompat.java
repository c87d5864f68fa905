package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

/** Stand-in (declarations only) for androidx.core's AccessibilityNodeInfoCompat (mInfo = the wrapped node). */
public class AccessibilityNodeInfoCompat {
    public AccessibilityNodeInfo mInfo;
}
