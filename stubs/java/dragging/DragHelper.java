package dragging;

/** Stand-in (declarations only) for androidx ViewDragHelper (setDragState). */
public class DragHelper {
    /**
     * Does nothing here; ViewDragHelper's setDragState records the new state and reports the
     * change to its Callback's onViewDragStateChanged.
     */
    public void setDragState(int state) {
    }
}
