package leanback;

/** Stand-in (declarations only) for Leanback's package-private GridLayoutManager (C0 = an R8-renamed runnable body). */
public class GridLayoutManager {
    public void C0() {
    }
}
