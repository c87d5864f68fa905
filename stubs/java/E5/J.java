package E5;

/** Stand-in (declarations only) for Picasso's Utils (a = its shared StringBuilder). */
public final class J {
    public static StringBuilder a;
}
