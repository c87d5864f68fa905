/*
 * Presents home slider items as wide cards. Each bind fills the title, metadata and a star rating
 * from a HomeRp content item, then works out an image URL and loads it with Glide. The URL comes
 * from the first non-empty of banner, poster and thumbnail. When it is not absolute it is resolved
 * through d_2.k, and then it is joined or rebased onto the image base that ApiServerLoad holds.
 * Creation sizes the card from screen density and attaches the kind 29 FocusChangeListener, whose
 * unfocused opacities bind resets, so the two must agree on 0.6 and 0.5.
 */
package app.leanback.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.details.FocusChangeListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.dradelin.R;
import com.dradelin.response.HomeRp;
import com.dradelin.utility.ApiServerLoad;

import java.net.URI;

/**
 * Presenter for content card items with large poster and overlay details.
 */
public final class SliderCardPresenter extends Presenter {

    /**
     * The item must be a HomeRp Content, or the cast throws. Any view missing from the layout is
     * skipped.
     */
    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        HomeRp.Dradelin.Content content = (HomeRp.Dradelin.Content) item;
        View view = viewHolder.view;
        
        // Find views
        ImageView imageView = view.findViewById(R.id.image);
        // Each lookup is assigned to a fixed view class, so an id naming a different view type
        // throws ClassCastException here.
        TextView titleText = view.findViewById(R.id.card_title);
        TextView typeText = view.findViewById(R.id.card_type);
        TextView tagsText = view.findViewById(R.id.card_tags);
        TextView ratingText = view.findViewById(R.id.card_rating);

        ImageView footer = view.findViewById(R.id.card_footer_bg);
        if (footer != null) {
            // The footer image is tinted near-black on every bind.
            footer.setColorFilter(Color.parseColor("#111111"));
        }

        // Set content details - check null for safety
        if (titleText != null && content.getTitle() != null) {
            // A null title leaves whatever text the view already has.
            titleText.setText(content.getTitle());
        }
        
        if (typeText != null) {
            // Build metadata string
            StringBuilder metaBuilder = new StringBuilder();
            // Empty values count as missing. Release "2021" and runtime "98m" give "Release: 2021
            // |  98m"; with runtime alone the text is just "98m", with no separator.
            if (content.getRelease() != null && !content.getRelease().isEmpty()) {
                metaBuilder.append("Release: ").append(content.getRelease());
            }
            if (content.getRuntime() != null && !content.getRuntime().isEmpty()) {
                if (metaBuilder.length() > 0) metaBuilder.append("  |  ");
                metaBuilder.append(content.getRuntime());
            }
            
            if (metaBuilder.length() > 0) {
                // Visible is set in both branches, so the line always shows.
                typeText.setText(metaBuilder.toString());
                typeText.setVisibility(View.VISIBLE);
            } else {
                // Fallback generic message
                typeText.setText("Watch your favorite content now on Example Stream.");
                typeText.setVisibility(View.VISIBLE);
            }
        }
        
        // Hide tags
        if (tagsText != null) {
            // Tags are hidden on every bind and never filled.
            tagsText.setVisibility(View.GONE);
        }

        if (ratingText != null) {
            String ratingStr = content.getRating();
            // ratingValue keeps the parsed number for the label; calculatedRating keeps the halved
            // value for the stars.
            double ratingValue = 0;
            double calculatedRating = 0;
            boolean isValid = false;

            // Empty, "0" or unparsable text hides the line. The value is read on a 10-point scale
            // and halved into stars.
            if (ratingStr != null && !ratingStr.isEmpty() && !ratingStr.equals("0")) {
                try {
                    // parseDouble trims surrounding whitespace, so " 7.5 " parses; "NaN" also
                    // parses, but NaN halved is not above zero, so it hides the line.
                    ratingValue = Double.parseDouble(ratingStr);
                    calculatedRating = ratingValue / 2.0;
                    isValid = true;
                } catch (NumberFormatException e) {
                    // Ignore
                }
            }

            // For example, "8.9" gives 4.45: four full stars, and the 0.45 remainder (at least
            // 0.4) adds a fifth. The label still shows the original 8.9. Zero or negative values
            // hide the line. "0.6" gives 0.3, so only the number shows, with no stars.
            if (isValid && calculatedRating > 0) {
                StringBuilder starsBuilder = new StringBuilder();
                // Truncates toward zero, so 4.45 counts four stars.
                int roundedCount = (int) calculatedRating;
                for (int i = 0; i < roundedCount; i++) {
                    starsBuilder.append("\u2b50");
                }
                // The remainder test uses the halved value, so "7" gives 3.5 and four stars, while
                // "6.6" gives 3.3 and three.
                if (calculatedRating - roundedCount >= 0.4) starsBuilder.append("\u2b50");
                
                // Show Stars + Rating + Yellow color
                // Format: "Stars   4.5"
                ratingText.setText(starsBuilder.toString() + "   " + String.format("%.1f", ratingValue));
                ratingText.setTextColor(Color.parseColor("#FFD700")); // Gold/Yellow
                // Visibility is set back on each bind, since an earlier bind may have hidden the
                // line.
                ratingText.setVisibility(View.VISIBLE);
            } else {
                ratingText.setVisibility(View.GONE);
            }
        }

        // Load image
        Context ctx = view.getContext();
        // A new ApiServerLoad is built on every bind to read the stored key, code, image base and
        // link.
        ApiServerLoad sl = new ApiServerLoad(ctx);
        String appKey = sl.getNativeAppKey();
        String appCode = sl.getNativeAppCode();

        // Banner logic: banner_url -> poster_url -> thumbnail_url
        String finalImageUrl = content.getBanner_url();
        if (finalImageUrl == null || finalImageUrl.isEmpty()) finalImageUrl = content.getPoster_url();
        // If all three are null, the URL stays null and nothing below acts on it.
        if (finalImageUrl == null || finalImageUrl.isEmpty()) finalImageUrl = content.getThumbnail_url();

        // A value not starting with "http" goes through d_2.k with the app key and code. An empty
        // result or any exception keeps the value unchanged.
        if (finalImageUrl != null && !finalImageUrl.startsWith("http")) {
            try {
                String resolved = com.bumptech.glide.d_2.k(appKey, appCode, finalImageUrl);
                if (!resolved.isEmpty()) finalImageUrl = resolved;
            } catch (Exception ignored) {}
        }

        // App base domain
        String baseDomain = sl.getImg();
        // getLink is the fallback when getImg is null or empty. It is resolved the same way below.
        if (baseDomain == null || baseDomain.isEmpty()) baseDomain = sl.getLink();

        if (baseDomain != null && !baseDomain.startsWith("http")) {
            try {
                String resolved = com.bumptech.glide.d_2.k(appKey, appCode, baseDomain);
                if (!resolved.isEmpty()) baseDomain = resolved;
            } catch (Exception ignored) {}
        }

        // Nothing is rebased unless both values exist and the base is not blank. The base always
        // gets a trailing slash.
        if (finalImageUrl != null && baseDomain != null && !baseDomain.trim().isEmpty()) {
            if (!baseDomain.endsWith("/")) baseDomain = baseDomain + "/";
            
            if (!finalImageUrl.startsWith("http")) {
                // The leading slash is stripped so joining does not double it.
                if (finalImageUrl.startsWith("/")) finalImageUrl = finalImageUrl.substring(1);
                // For example, base "B" and value "/img/a.jpg" give "B/img/a.jpg".
                finalImageUrl = baseDomain + finalImageUrl;
            } else {
                // Rebase the path of an absolute URL onto the base domain
                try {
                    // Only the path is kept; scheme, host, query and fragment are replaced by the
                    // base. For example, path "/a/b.jpg" becomes base + "a/b.jpg". A URI that
                    // fails to parse is left unchanged.
                    URI uri = new URI(finalImageUrl);
                    // getPath returns the decoded path, so an escaped character such as %20
                    // becomes a plain space in the joined URL.
                    String path = uri.getPath();
                    if (path != null && path.startsWith("/")) path = path.substring(1);
                    finalImageUrl = baseDomain + path;
                } catch (Exception ignored) {}
            }
        }

        // Runs only when a URL and an image view exist; otherwise the image view is left
        // untouched.
        if (finalImageUrl != null && !finalImageUrl.isEmpty() && imageView != null) {
            // Load the image as a bitmap
            RequestManager requestManager = Glide.with(view.getContext());
            // asBitmap decodes a single still bitmap, so an animated source shows only one frame.
            RequestBuilder<Bitmap> request = requestManager.asBitmap()
                    .load(new GlideUrl(finalImageUrl));
            // Both decode formats ask for ARGB_8888, full colour with alpha, rather than a smaller
            // format.
            RequestBuilder<Bitmap> options = request
                    .set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
                    .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .override(1920, 1080) // Force High-Res download cap
                    .dontAnimate()
                    .fitCenter();
            // into(imageView) replaces any earlier request on the same view, so a recycled card
            // does not go on loading the previous item's image.
            options.transform(new CenterCrop()).into(imageView);
        }

        // Hide footer background
        View cardFooter = view.findViewById(R.id.footer_background);
        // This view is hidden on every bind, separately from the card_footer_bg tint above.
        if (cardFooter != null) cardFooter.setVisibility(View.GONE);

        // Set on every bind, so a recycled card starts from these alpha values.
        if (titleText != null) titleText.setAlpha(0.6f); // Non-hovered is 60%
        if (typeText != null) typeText.setAlpha(0.5f);    // Non-hovered is 50%
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Use the specific layout for content cards
        View cardView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_content, parent, false);

        // Wide cards
        float density = parent.getContext().getResources().getDisplayMetrics().density;
        // For example, density 2.0 gives 1400 x 520 px, and the 24 dp margin becomes 48 px per
        // side. Fractions are truncated.
        int cardWidth = (int) (700 * density);
        // Both sizes use the same density, so cards keep a 700 to 260 ratio.
        int cardHeight = (int) (260 * density);

        ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
        // Inflating with a parent but without attaching normally yields params. If they are null,
        // the card keeps its layout size and margins.
        if (layoutParams != null) {
            layoutParams.width = cardWidth;
            layoutParams.height = cardHeight;

            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                int margin = (int) (24 * density); // 24dp horizontal margin
                // Only the left and right margins are set; top and bottom keep the layout's
                // values.
                marginParams.rightMargin = marginParams.leftMargin = margin;
            }

            cardView.setLayoutParams(layoutParams);
        }

        // Kind 29 lets focus raise the title and type to full opacity; bind resets them to 0.6 and
        // 0.5, matching the listener's unfocused values.
        cardView.setOnFocusChangeListener(new FocusChangeListener (29));

        // Holders are plain Presenter.ViewHolders, so bind looks the views up again each time.
        return new Presenter.ViewHolder(cardView);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        // No cleanup needed
    }
}
