package C5;

/** Stand-in (declarations only) for a library decoder R8 merged here (a its lock, b a flag, e its Handler). */
public class q_2 {
    public Object a;
    public boolean b;
    public Object e;
}
