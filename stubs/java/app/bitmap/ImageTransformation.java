package app.bitmap;

/** Adapter: the no-argument Glide BitmapTransformation R8 renamed; CenterCrop. */
public class ImageTransformation extends com.bumptech.glide.load.resource.bitmap.CenterCrop {
}
