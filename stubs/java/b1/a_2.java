package b1;

import com.bumptech.glide.load.DecodeFormat;

/** Adapter: Glide's DecodeFormat under its R8 name. */
public final class a_2 {
    public static final DecodeFormat PREFER_ARGB_8888 = DecodeFormat.PREFER_ARGB_8888;
    public static final DecodeFormat PREFER_RGB_565 = DecodeFormat.PREFER_RGB_565;

    private a_2() {
    }
}
