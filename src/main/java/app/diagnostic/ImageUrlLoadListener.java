package app.diagnostic;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import caching.CacheStrategy;

import app.common.Checks;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import models.ImageUrl;

import requests.LoadListener;

import targets.LoadTarget;

import kotlin.text.StringsKt;

/**
 * On failure this listener retries once with url when it differs from lastUrl. The retry uses
 * ImageLoadVisibilityListener, so a second failure only shows the placeholder, with no further
 * retry.
 */
public final class ImageUrlLoadListener implements LoadListener {

    public final Context context;
    public final ImageView imageView;
    public final View placeholderView;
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
    public final void onReady(Object resource, int dataSource, Object model) {
        // The placeholder hides as soon as either load succeeds.
        this.placeholderView.setVisibility(8);
    }

    @Override
    public final boolean onFailed(LoadTarget target) {
        View view = this.placeholderView;
        String url = this.url;
        // Retry once with the alternative URL before showing the placeholder
        if (url != null && !StringsKt.isBlank(url) && !url.equals(this.lastUrl)) {
            // Any exception while starting the retry, including from the context check, is caught
            // below and shows the placeholder.
            try {
                ImageUrl imageUrl = new ImageUrl(url);
                Context context = this.context;
                Checks.checkNotNull(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                com.bumptech.glide.m_2 requestManager = com.bumptech.glide.b_2.a(context).x.b(context);
                ((com.bumptech.glide.k_2) new com.bumptech.glide.k_2(requestManager.t, requestManager, Drawable.class, requestManager.u).E(imageUrl).f(CacheStrategy.PRESET))
                        .D(new ImageLoadVisibilityListener(view)).B(this.imageView);
                // Returning true marks the first failure as handled. The placeholder stays
                // unchanged until the retry reports back.
                return true;
            } catch (Exception unused) {
            }
        }
        view.setVisibility(0);
        return false;
    }
}
