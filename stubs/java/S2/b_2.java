package S2;

/** Stand-in (declarations only) for a library listener (f, g) that R8 merged into NetworkCallbackHandler. */
public interface b_2 {
    void f(int value);

    void g();
}
