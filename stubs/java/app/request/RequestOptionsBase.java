package app.request;

/** Adapter: Glide's BaseRequestOptions under a readable name (transform), as com.bumptech.glide.k_2.F hands it out: transform(t) gives the transformed builder. */
public interface RequestOptionsBase {
    Object transform(com.bumptech.glide.load.Transformation<android.graphics.Bitmap> transformation);
}
