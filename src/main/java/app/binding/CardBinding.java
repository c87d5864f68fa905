/*
 * Holds the channel details screen's views exactly as the activity passes them, with no lookups or
 * checks of its own.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** View binding of the channel details screen (layout 0x7f0e001f), built by ChannelDetailsActivity from its own lookups. */
public final class CardBinding {
    public final RelativeLayout backdrop;
    public final ImageView poster;
    /**
     * Typed Object, so a reader casts it to the panel's view type before using it.
     */
    public final Object serverPanel;
    public final TextView titleText, noteText;
    public final CardContentBinding content;

    public CardBinding(RelativeLayout backdrop, ImageView poster, Object serverPanel, TextView titleText, CardContentBinding content,
                       TextView noteText) {
        this.backdrop = backdrop;
        this.poster = poster;
        this.serverPanel = serverPanel;
        this.titleText = titleText;
        this.content = content;
        this.noteText = noteText;
    }
}
