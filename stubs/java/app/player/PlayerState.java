package app.player;

/** Stand-in (declarations only) for ExoPlayer's Player (getCurrentTimeline). */
public class PlayerState {
    /**
     * Always null here, whereas ExoPlayer's getCurrentTimeline never returns null.
     */
    public Object getTimeline() {
        return null;
    }
}
