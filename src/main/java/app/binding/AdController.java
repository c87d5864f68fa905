/*
 * Holds the views of both the movie and the series details screens in one type. Two public
 * constructors, one per page, funnel into a private one that fills the alias fields by chained
 * assignment, so each group of names refers to one view. The movie constructor leaves comments
 * null and passes a CardContentBinding as content. The series constructor leaves loadingHolder
 * null and passes its episode-section binding instead. Callers may therefore read only the fields
 * their own page fills.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradelin.view.SmartRatingBar;
import com.google.android.gms.internal.measurement.H1_2;

import app.ui.multi.MultiTypeCallback;
import layouts.CommentsBinding;

/**
 * View binding of the movie and series details screens (layouts fragment_episode_action_bar and
 * 0x7f0e0029), built by each activity from its own lookups, in the order of the ids. The movie
 * page and the series page read the same views under different names: playLayout / seasonDropDown
 * / videosContainer (play-favourite button), actionIcon / coverImage (its icon), infoText /
 * description (its label), titleText / title, content / episodesSection, loadingHolder / comments
 * (the loading overlay).
 */
public final class AdController {
    public final RelativeLayout root;
    public final TextView descriptionText, genreText, ratingText, releaseText;
    public final LinearLayout playLayout, seasonDropDown, videosContainer;
    public final ImageView actionIcon, coverImage, posterImage;
    public final TextView infoText, description, titleText, title;
    public final MultiTypeCallback loadingHolder;
    public final CommentsBinding comments;
    /**
     * Typed Object because it holds a CardContentBinding on the movie page and the series page's
     * section binding otherwise, so a reader has to cast it to its own page's type.
     */
    public final Object content, episodesSection;
    public final SmartRatingBar ratingBar;

    /**
     * The public constructors differ only in which of loadingHolder and comments they fill; the
     * other of the two arrives here as null.
     */
    private AdController(RelativeLayout root, TextView descriptionText, LinearLayout playLayout, ImageView actionIcon,
                         TextView infoText, TextView genreText, ImageView posterImage, MultiTypeCallback loadingHolder,
                         CommentsBinding comments, TextView titleText, Object content, TextView ratingText, TextView releaseText,
                         SmartRatingBar ratingBar) {
        this.root = root;
        this.descriptionText = descriptionText;
        // Three names for one view: after this line, playLayout, seasonDropDown and
        // videosContainer are the same object.
        this.playLayout = seasonDropDown = videosContainer = playLayout;
        this.actionIcon = coverImage = actionIcon;
        this.infoText = description = infoText;
        this.genreText = genreText;
        this.posterImage = posterImage;
        this.loadingHolder = loadingHolder;
        this.comments = comments;
        this.titleText = title = titleText;
        this.content = episodesSection = content;
        this.ratingText = ratingText;
        this.releaseText = releaseText;
        this.ratingBar = ratingBar;
    }

    /** movie page */
    public AdController(RelativeLayout root, TextView descriptionText, LinearLayout playLayout, ImageView actionIcon,
                        TextView infoText, TextView genreText, ImageView posterImage, MultiTypeCallback loadingHolder,
                        TextView titleText, CardContentBinding content, TextView ratingText, TextView releaseText,
                        SmartRatingBar ratingBar) {
        // comments is passed as null, so code on the movie page must not read it.
        this(root, descriptionText, playLayout, actionIcon, infoText, genreText, posterImage, loadingHolder, null, titleText, content,
                ratingText, releaseText, ratingBar);
    }

    /** series page */
    public AdController(RelativeLayout root, TextView descriptionText, LinearLayout playLayout, ImageView actionIcon,
                        TextView infoText, TextView genreText, ImageView posterImage, CommentsBinding comments,
                        TextView titleText, H1_2 episodesSection, TextView ratingText, TextView releaseText,
                        SmartRatingBar ratingBar) {
        // loadingHolder is passed as null; this page reads its loading overlay through comments
        // instead.
        this(root, descriptionText, playLayout, actionIcon, infoText, genreText, posterImage, null, comments, titleText,
                episodesSection, ratingText, releaseText, ratingBar);
    }
}
