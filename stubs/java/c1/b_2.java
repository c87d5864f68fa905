package c1;

/** Stand-in (declarations only) for Glide's merged DataFetchers (DataUrlLoader's and FileLoader's). */
public class b_2 {
    public b_2(int kind, Object model, h1.c_2 converter) {
    }
}
