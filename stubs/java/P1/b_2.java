package P1;

import android.media.AudioAttributes;

/** Stand-in (declarations only) for ExoPlayer's AudioAttributes.Api29 (a = setAllowedCapturePolicy). */
public final class b_2 {
    /**
     * Ignores policy, where ExoPlayer sets it on the builder.
     */
    public static void a(AudioAttributes.Builder builder, int policy) {
    }
}
