package h1;

/**
 * Adapter: Glide's MultiModelLoaderFactory under its R8 name: f(factory) = replace the
 * GlideUrl -> InputStream loaders with the given factory (Registry.replace), returning the removed
 * factories, which the public API does not hand out (an empty list).
 */
public class y_2 {
    private final com.bumptech.glide.Registry registry;

    public y_2() {
        this.registry = null;
    }

    public y_2(com.bumptech.glide.Registry registry) {
        this.registry = registry;
    }

    @SuppressWarnings("unchecked")
    public java.util.ArrayList f(Object factory) {
        registry.replace(com.bumptech.glide.load.model.GlideUrl.class, java.io.InputStream.class,
                (com.bumptech.glide.load.model.ModelLoaderFactory) factory);
        return new java.util.ArrayList();
    }
}
