/*
 * Pairs the details card image with the server-list binding inside the same include; both are
 * stored as given.
 */
package app.binding;

import android.widget.ImageView;

import app.content.ServerListBinding;

/** View binding of the details content include (layout details_content, id 0x7f0b0304): card image and server list. */
public final class CardContentBinding {
    public final ImageView image;
    public final ServerListBinding body;

    public CardContentBinding(ImageView image, ServerListBinding body) {
        this.image = image;
        this.body = body;
    }
}
