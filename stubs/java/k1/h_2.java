package k1;

/** Adapter: the no-argument Glide BitmapTransformation under its R8 name; CenterCrop. */
public class h_2 extends com.bumptech.glide.load.resource.bitmap.CenterCrop {
}
