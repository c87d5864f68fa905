package d1;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** Adapter: Glide's DiskCacheStrategy constants under their R8 name; b = AUTOMATIC (Glide's default). */
public final class l_2 {
    public static final DiskCacheStrategy b = DiskCacheStrategy.AUTOMATIC;

    private l_2() {
    }
}
