package app.tasks;

/** Stand-in (declarations only) for RecyclerView.Recycler as RecyclerAccessibilityDelegate uses it. */
public class Recycler {
}
