package P;

/** Stand-in (declarations only) for androidx.core's WindowInsetsCompat (a() a system-window inset, a = its Impl). */
public class x0_2 {
    public v0_2 a;

    public int a() {
        // Always 0 here; androidx reads it from the held insets.
        return 0;
    }
}
