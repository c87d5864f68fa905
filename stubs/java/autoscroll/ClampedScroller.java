package autoscroll;

/** Stand-in (declarations only) for AutoScrollHelper.ClampedScroller. */
public class ClampedScroller {
    public long startTime;
    public long stopTime;
    public long deltaTime;
    public float stopValue;
    public int effectiveRampDown;
    public float targetVelocityY;

    /**
     * Always gives 0, unlike AutoScrollHelper's, whose value ramps up over time.
     */
    public float getValueAt(long currentTime) {
        return 0f;
    }
}
