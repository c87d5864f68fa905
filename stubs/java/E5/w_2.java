package E5;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Adapter: com.squareup.picasso.Picasso under its R8 name. d() = get(), e(url) = load(url),
 * f(picasso) = setSingletonInstance; the request's a(view, callback) = into(view, callback).
 */
public final class w_2 {
    public final Picasso picasso;

    private w_2(Picasso picasso) {
        this.picasso = picasso;
    }

    public static w_2 d() {
        return new w_2(Picasso.get());
    }

    public static void f(Picasso picasso) {
        Picasso.setSingletonInstance(picasso);
    }

    public Request e(String url) {
        return new Request(picasso.load(url));
    }

    /** Adapter: com.squareup.picasso.RequestCreator. */
    public static final class Request {
        public final RequestCreator creator;

        Request(RequestCreator creator) {
            this.creator = creator;
        }

        public void a(ImageView target, Callback callback) {
            creator.into(target, callback);
        }
    }
}
