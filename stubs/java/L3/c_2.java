package L3;

/** Stand-in (declarations only) for guava AbstractFuture's Failure(exception). */
public class c_2 {
    public c_2(Throwable exception) {
    }
}
