package androidx.fragment.app;

/** Stand-in (declarations only) for androidx FragmentManager as its exec-commit runnable calls it (y = execPendingActions). */
public class J {
    /**
     * Always false, as if no actions were pending.
     */
    public boolean y(boolean allowStateLoss) {
        return false;
    }
}
