package graphics;

/** Stand-in (declarations only) for appcompat's DrawableContainerCompat as its animation runnable calls it. */
public class DrawableContainer {
    /**
     * Both bodies are empty here; DrawableContainerCompat's animate steps the enter and exit fades
     * and reschedules itself while one runs.
     */
    public void animate(boolean schedule) {
    }

    public void invalidateSelf() {
    }
}
