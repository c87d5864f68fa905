package images;

import com.squareup.picasso.Picasso;

/** Adapter: com.squareup.picasso.Picasso under a readable name; get() hands on to Picasso.get(). */
public final class ImageRequests {
    private ImageRequests() {
    }

    public static Picasso get() {
        return Picasso.get();
    }
}
