package viewcompat;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

/**
 * Stand-in (declarations only) for androidx.core.view.AccessibilityDelegateCompat as
 * RecyclerAccessibilityDelegate (a copy of RecyclerViewAccessibilityDelegate) sees it.
 */
public class AccessibilityDelegateCompat {
    public View.AccessibilityDelegate mOriginalDelegate;

    /**
     * These do nothing and performAccessibilityAction returns false, whereas androidx hands each
     * call on to mOriginalDelegate.
     */
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
    }

    public void onInitializeAccessibilityNodeInfo(View host, accessibility.AccessibilityNodeInfoCompat info) {
    }

    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        return false;
    }
}
