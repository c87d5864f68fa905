/*
 * Static helpers for letter avatars: a fresh builder per call, and the letter to draw on it.
 */
package app.avatar;

import app.drawable.TextDrawableBuilder;

/** Entry point of the letter avatars (see TextDrawableBuilder). */
public final class AvatarDrawables {
    private AvatarDrawables() {
    }

    public static TextDrawableBuilder builder() {
        return new TextDrawableBuilder();
    }

    /** The avatar letter: the name's first character upper-cased, none for an empty or missing name. */
    public static String initialOf(String name) {
        // Example: "hello" gives "H". The default locale's upper-casing rules apply.
        return name == null || name.isEmpty() ? "" : name.substring(0, 1).toUpperCase();
    }
}
