package G6;

/** Stand-in (declarations only) for a Kotlin block that returns the next delay (b = invoke). */
public interface i_2 {
    Object b();
}
