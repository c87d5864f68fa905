package caching;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** Adapter: the Glide DiskCacheStrategy constant the image loads use (d1.l_2.b), AUTOMATIC. */
public final class CacheStrategy {
    public static final DiskCacheStrategy PRESET = d1.l_2.b;

    private CacheStrategy() {
    }
}
