package o1;

/** Adapter: Glide's GifOptions under its R8 name; a = DECODE_FORMAT. */
public final class h_2 {
    public static final com.bumptech.glide.load.Option a = com.bumptech.glide.load.resource.gif.GifOptions.DECODE_FORMAT;

    private h_2() {
    }
}
