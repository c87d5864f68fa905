package app.tasks;

/** Stand-in (declarations only) for RecyclerView.State as RecyclerAccessibilityDelegate uses it. */
public class State {
}
