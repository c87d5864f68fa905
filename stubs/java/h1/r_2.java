package h1;

/** Stand-in (declarations only) for Glide's ModelLoader (a = buildLoadData, b = handles). */
public interface r_2 {
    q_2 a(Object model, int width, int height, b1.h_2 options);

    boolean b(Object model);
}
