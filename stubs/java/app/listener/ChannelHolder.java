package app.listener;

/** Stand-in (declarations only) for Material's Snackbar (BaseTransientBottomBar) as its action-click wrapper calls it (dispatchDismiss). */
public class ChannelHolder {
    /**
     * Empty here; Material's bar starts its dismissal instead.
     */
    public void dispatchDismiss(int event) {
    }
}
