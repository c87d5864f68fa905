package E1;

/** Stand-in (declarations only) for a dagger/javax Provider R8 merged here (get). */
public interface b_2 {
    Object get();
}
