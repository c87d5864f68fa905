package app.avatar;

import app.drawable.TextDrawableBuilder;

/** Entry point of the letter avatars (see TextDrawableBuilder). */
public final class AvatarDrawables {
    private AvatarDrawables() {
    }

    public static TextDrawableBuilder builder() {
        return new TextDrawableBuilder();
    }
}
