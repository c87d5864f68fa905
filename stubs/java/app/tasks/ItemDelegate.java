package app.tasks;

/** Stand-in (declarations only) for RecyclerViewAccessibilityDelegate.ItemDelegate. */
public class ItemDelegate {
    public ItemDelegate(Object recyclerViewDelegate) {
    }
}
