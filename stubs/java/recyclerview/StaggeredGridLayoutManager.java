package recyclerview;

/** Stand-in (declarations only) for RecyclerView's StaggeredGridLayoutManager, whose checkForGaps is package-private. */
public class StaggeredGridLayoutManager {
    /**
     * Always false here; StaggeredGridLayoutManager's checkForGaps looks for gaps and, on finding
     * one, requests a relayout and returns true.
     */
    public boolean checkForGaps() {
        return false;
    }
}
