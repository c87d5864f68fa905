package timebar;

import android.content.Context;
import android.graphics.Rect;

/**
 * Stand-in (declarations only) for ExoPlayer's DefaultTimeBar as R8 left its scrubber-scale
 * animation lambda: a0 = scrubberScale, t = seekBounds, j0 = a static constant (all private in the
 * real class, so the copy in AnimatorUpdateHandler cannot reach them).
 */
public class DefaultTimeBar extends com.google.android.exoplayer2.ui.DefaultTimeBar {
    public static int j0;
    public float a0;
    public Rect t;

    public DefaultTimeBar(Context context) {
        super(context);
    }
}
