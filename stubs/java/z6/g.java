package z6;

import java.io.File;

import okhttp3.Cache;

/** Adapter: okhttp3.Cache (a final class) under its R8 name; a is the real cache. */
public final class g {
    public final Cache a;

    public g(File directory, long maxSize) {
        this.a = new Cache(directory, maxSize);
    }
}
