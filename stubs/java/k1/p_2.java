package k1;

/** Adapter: Glide's Downsampler under its R8 name; f = DECODE_FORMAT. */
public final class p_2 {
    public static final com.bumptech.glide.load.Option f = com.bumptech.glide.load.resource.bitmap.Downsampler.DECODE_FORMAT;

    private p_2() {
    }
}
