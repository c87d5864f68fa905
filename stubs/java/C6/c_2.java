package C6;

/** Stand-in (declarations only) for OkHttp 5's internal TaskRunner; l is its INSTANCE. OkHttp 4 runs its own. */
public final class c_2 {
    public static final c_2 l = new c_2();

    private c_2() {
    }
}
