/*
 * Gives a RecyclerView accessibility support by forwarding events, node info and actions to its
 * current layout manager, together with that manager's recycler and state. Each override first
 * runs the base behaviour, then skips the layout manager while adapter updates are pending or no
 * layout manager is attached. An ItemDelegate is created with this instance for handling single
 * items.
 */
package app.tasks;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import recyclerview.RecyclerView;

import accessibility.AccessibilityNodeInfoCompat;
import viewcompat.AccessibilityDelegateCompat;

public final class RecyclerAccessibilityDelegate extends AccessibilityDelegateCompat {

    /**
     * The list whose layout manager receives the forwarded calls.
     */
    public final RecyclerView recyclerView;
    public ItemDelegate itemDelegate;

    /**
     * Keeps an item delegate that is already set, and otherwise creates one tied to this delegate.
     */
    public RecyclerAccessibilityDelegate(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        ItemDelegate cached = this.itemDelegate;
        if (cached != null) {
            this.itemDelegate = cached;
        } else {
            this.itemDelegate = new ItemDelegate(this);
        }
    }

    @Override
    public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        // Returns after the base call when the host is not a RecyclerView or the stored list has
        // pending adapter updates. The pending check uses the stored list, while the layout
        // manager comes from host.
        if (!(host instanceof RecyclerView) || recyclerView.hasPendingAdapterUpdates()) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) host;
        if (recyclerView.getLayoutManager() != null) {
            LayoutManager layoutManager = recyclerView.getLayoutManager();
            layoutManager.onInitializeAccessibilityEvent(event);
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        // Fills in the base node info through the original delegate before the layout manager adds
        // its details.
        mOriginalDelegate.onInitializeAccessibilityNodeInfo(host, info.mInfo);
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView.hasPendingAdapterUpdates() || recyclerView.getLayoutManager() == null) {
            return;
        }
        LayoutManager layoutManager = recyclerView.getLayoutManager();
        RecyclerView rv = layoutManager.mRecyclerView;
        Recycler recycler = rv.mRecycler;
        State state = rv.mState;
        // The recycler and state come from the layout manager's attached RecyclerView, not from
        // the stored field.
        layoutManager.onInitializeAccessibilityNodeInfo(recycler, state, info);
    }

    @Override
    public final boolean performAccessibilityAction(View view, final int action, Bundle args) {
        // An action the base delegate handles returns true at once; only the others reach the
        // layout manager.
        if (super.performAccessibilityAction(view, action, args)) {
            return true;
        }
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView.hasPendingAdapterUpdates() || recyclerView.getLayoutManager() == null) {
            // False tells the caller the action was not performed.
            return false;
        }
        LayoutManager layoutManager = recyclerView.getLayoutManager();
        RecyclerView rv = layoutManager.mRecyclerView;
        Recycler recycler = rv.mRecycler;
        State state = rv.mState;
        return layoutManager.performAccessibilityAction(recycler, state, action, args);
    }
}
