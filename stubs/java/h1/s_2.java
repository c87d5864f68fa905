package h1;

/** Stand-in (declarations only) for Glide's ModelLoaderFactory (a = build). */
public interface s_2 {
    r_2 a(y_2 multiFactory);
}
