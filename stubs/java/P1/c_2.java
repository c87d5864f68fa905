package P1;

import android.media.AudioAttributes;

/** Stand-in (declarations only) for ExoPlayer's AudioAttributes.Api32 (a = setSpatializationBehavior). */
public final class c_2 {
    /**
     * Ignores behavior, where ExoPlayer sets it on the builder.
     */
    public static void a(AudioAttributes.Builder builder, int behavior) {
    }
}
