package models;

/** Adapter: Glide's GlideUrl under a readable name. */
public class ImageUrl extends com.bumptech.glide.load.model.GlideUrl {
    public ImageUrl(String url) {
        super(url);
    }
}
