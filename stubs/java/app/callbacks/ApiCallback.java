package app.callbacks;

/** Stand-in (declarations only) for ExoPlayer's MediaSourceEventListener.EventDispatcher.ListenerAndHandler owner (index = windowIndex). */
public class ApiCallback {
    public int index;
    public Object periodId;
}
