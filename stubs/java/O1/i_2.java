package O1;

import android.view.ContentInfo;

/** Stand-in (declarations only) for androidx.core's ContentInfoCompat API 31 statics (v = setFlags). */
public final class i_2 {
    /**
     * Ignores flags, where androidx sets them on the builder.
     */
    public static void v(ContentInfo.Builder builder, int flags) {
    }
}
