/*
 * Builds one focusable image card and cycles ads through it. Binding starts a Slide at the bound
 * item's position; each Slide loads one image and posts itself again every 5 s; unbinding cancels
 * it. The running Slide is kept in the image view's tag, which is how a new bind or an unbind
 * finds and stops the previous one.
 */
package app.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.leanback.widget.Presenter;

import com.dradelin.response.HomeRp;
import com.dradelin.utility.ApiServerLoad;

import java.util.List;

import com.squareup.picasso.Picasso;

/**
 * The home screen's middle banner row: one wide card that shows the ads of the row's list in
 * turn, the next one every 5 s while the card is bound.
 */
public final class BannerSliderPresenter extends Presenter {
    public static final long SLIDE_MS = 5000L;
    public final List ads;

    public BannerSliderPresenter(List ads) {
        this.ads = ads;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout card = new FrameLayout(context);
        // The card is 90% of the screen width by 160 dp. For example, a 1920 px wide screen at
        // density 2 gives 1728 × 320 px.
        card.setLayoutParams(new ViewGroup.LayoutParams((int) (context.getResources().getDisplayMetrics().widthPixels * 0.9f),
                (int) (160 * density)));
        card.setFocusable(true);
        card.setFocusableInTouchMode(true);
        card.setOnFocusChangeListener(new app.details.FocusChangeListener(29));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        card.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new Presenter.ViewHolder(card);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        ImageView image = (ImageView) ((FrameLayout) viewHolder.view).getChildAt(0);
        // An item that is not in the list, or a null list, starts the cycle at ad 0.
        int start = ads == null ? -1 : ads.indexOf(item);
        new Slide(image, Math.max(start, 0)).run();
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        ImageView image = (ImageView) ((FrameLayout) viewHolder.view).getChildAt(0);
        Object slide = image.getTag();
        if (slide instanceof Slide) {
            // Removing the pending post keeps a recycled card from sliding on for an item it no
            // longer shows.
            image.removeCallbacks((Slide) slide);
        }
        image.setTag(null);
    }

    /** Shows ad number index, then schedules the next one. */
    final class Slide implements Runnable {
        final ImageView image;
        int index;

        Slide(ImageView image, int index) {
            this.image = image;
            this.index = index;
        }

        @Override
        public void run() {
            // With no ads, nothing is loaded and nothing is scheduled.
            if (ads == null || ads.isEmpty()) return;
            Object old = image.getTag();
            // Stops an earlier Slide on the same view, so only one cycle runs per card.
            if (old instanceof Slide && old != this) {
                image.removeCallbacks((Slide) old);
            }
            image.setTag(this);
            // The modulo keeps the index in range even if the list has shrunk since the last run.
            HomeRp.Dradelin.Content ad = (HomeRp.Dradelin.Content) ads.get(index % ads.size());
            String url = imageUrl(image.getContext(), ad);
            if (url != null) {
                Picasso.get().load(url).into(image);
            }
            // For example, with 3 ads starting at 2, the card shows ad 2, then 0, then 1, and
            // repeats.
            index = (index + 1) % ads.size();
            // A single ad is shown once and never scheduled again.
            if (ads.size() > 1) {
                image.postDelayed(this, SLIDE_MS);
            }
        }
    }

    /** banner_url, else poster_url, else thumbnail_url; a path is put after the image base. */
    static String imageUrl(Context context, HomeRp.Dradelin.Content ad) {
        String path = ad.getBanner_url();
        if (path == null || path.isEmpty()) path = ad.getPoster_url();
        if (path == null || path.isEmpty()) path = ad.getThumbnail_url();
        // When all three paths are empty this returns null, and the Slide then leaves the current
        // image in place.
        if (path == null || path.isEmpty()) return null;
        // A path that starts with http, https included, is used unchanged.
        if (path.startsWith("http")) return path;
        ApiServerLoad serverLoad = new ApiServerLoad(context);
        String key = serverLoad.getNativeAppKey();
        String code = serverLoad.getNativeAppCode();
        // The image base and the path each go through the same call with the app key and code, and
        // the two results are joined.
        return com.bumptech.glide.d_2.k(key, code, serverLoad.getImg()) + com.bumptech.glide.d_2.k(key, code, path);
    }
}
