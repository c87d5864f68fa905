/*
 * A Glide listener that hides a placeholder view once an image arrives. On failure it makes at
 * most one more attempt with a second URL before it shows the placeholder. The retry builds a
 * fresh request into the same ImageView with an ImageLoadVisibilityListener, which has no retry of
 * its own, so a chain stops after two loads.
 */
package app.diagnostic;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Preconditions;

import kotlin.text.StringsKt;

public final class ImageUrlLoadListener implements RequestListener {

    public final Context context;
    public final ImageView imageView;
    public final View placeholderView;
    /**
     * The retry URL is used only when it is non-blank and differs from lastUrl, so passing the
     * same value for both turns the retry off.
     */
    public final String url;
    public final String lastUrl;

    public ImageUrlLoadListener(String url, String lastUrl, Context context, ImageView imageView, View view) {
        this.url = url;
        this.lastUrl = lastUrl;
        this.context = context;
        this.imageView = imageView;
        this.placeholderView = view;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        this.placeholderView.setVisibility(8);
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        View view = this.placeholderView;
        String url = this.url;
        // Retry once with the alternative URL before showing the placeholder
        if (url != null && !StringsKt.isBlank(url) && !url.equals(this.lastUrl)) {
            try {
                GlideUrl imageUrl = new GlideUrl(url);
                Context context = this.context;
                // A null context fails here and is caught below, so the placeholder is shown
                // instead.
                Preconditions.checkNotNull(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                RequestManager requestManager = Glide.get(context).getRequestManagerRetriever().get(context);
                requestManager.as(Drawable.class).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .listener(new ImageLoadVisibilityListener(view)).into(this.imageView);
                // True tells Glide the failure is handled, so the target does not receive the
                // error; the new request now drives the ImageView.
                return true;
            } catch (Exception unused) {
            }
        }
        view.setVisibility(0);
        return false;
    }
}
