package E3;

/** Stand-in (declarations only) for a Material inset-listener target (m, n, o the insets; e = apply them). */
public class j_2 {
    public int m;
    public int n;
    public int o;

    public void e() {
    }
}
