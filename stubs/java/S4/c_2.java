package S4;

/** Stand-in (declarations only) for an R8-merged library holder/callback (u = the object it holds). */
public class c_2 {
    public Object u;

    public c_2(Object u, int kind) {
    }
}
