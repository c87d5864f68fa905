package app.common;

/** Adapter: com.bumptech.glide.util.Preconditions under a readable name. */
public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T value, String message) {
        return com.bumptech.glide.util.Preconditions.checkNotNull(value, message);
    }

    public static <T> T checkNotNull(T value) {
        return com.bumptech.glide.util.Preconditions.checkNotNull(value);
    }
}
