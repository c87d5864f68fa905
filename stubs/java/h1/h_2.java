package h1;

/** Adapter: Glide's com.bumptech.glide.load.model.GlideUrl under its obfuscated name. */
public class h_2 extends com.bumptech.glide.load.model.GlideUrl {
    public h_2(String url) {
        super(url);
    }
}
