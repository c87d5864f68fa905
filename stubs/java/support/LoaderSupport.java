package support;

/** Stand-in (declarations only) for an R8-merged Glide helper that a model-loader factory keeps. */
public class LoaderSupport {
    public LoaderSupport(int kind) {
    }
}
