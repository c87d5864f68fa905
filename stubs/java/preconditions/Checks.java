package preconditions;

/** Stand-in (declarations only) for play-services' Preconditions.checkNotNull. */
public final class Checks {
    /**
     * Returns the reference even when it is null; play-services' Preconditions.checkNotNull throws
     * NullPointerException for null.
     */
    public static Object checkNotNull(Object reference) {
        return reference;
    }
}
