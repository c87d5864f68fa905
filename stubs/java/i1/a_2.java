package i1;

/** Stand-in (declarations only) for a Glide ModelLoader built over a LoaderSupport factory. */
public class a_2 implements h1.r_2 {
    public a_2(support.LoaderSupport support) {
    }

    @Override
    public h1.q_2 a(Object model, int width, int height, b1.h_2 options) {
        return null;
    }

    @Override
    public boolean b(Object model) {
        // Always false here, so Glide's registry, which keeps only loaders whose handles() is
        // true, never asks this one for load data.
        return false;
    }
}
