package app.tasks;

import android.os.Bundle;
import android.view.accessibility.AccessibilityEvent;

import accessibility.AccessibilityNodeInfoCompat;

/** Stand-in (declarations only) for RecyclerView.LayoutManager as RecyclerAccessibilityDelegate uses it. */
public class LayoutManager {
    public recyclerview.RecyclerView mRecyclerView;

    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
    }

    public void onInitializeAccessibilityNodeInfo(Recycler recycler, State state, AccessibilityNodeInfoCompat info) {
    }

    public boolean performAccessibilityAction(Recycler recycler, State state, int action, Bundle args) {
        // Always false; the real manager scrolls on scroll actions.
        return false;
    }
}
