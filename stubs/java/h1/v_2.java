package h1;

import java.util.HashMap;
import java.util.Map;

import com.bumptech.glide.Registry;

/**
 * Adapter: Glide's ModelLoaderRegistry under its R8 name: a = its multi-model loader factory
 * (a.f(factory) replaces the GlideUrl -> InputStream loaders), b.a = its loader cache table (the
 * real registry clears its own cache on replace).
 */
public final class v_2 {
    public final y_2 a;
    public final Cache b = new Cache();

    public v_2(Registry registry) {
        this.a = new y_2(registry);
    }

    public static final class Cache {
        /**
         * A fresh map that no Glide code reads; ModelLoaderRegistry.replace clears Glide's own
         * loader cache, not this one.
         */
        public final Map a = new HashMap();
    }
}
