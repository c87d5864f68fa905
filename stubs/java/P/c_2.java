package P;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/** Stand-in (declarations only) for androidx.core's ContentInfoCompat API 31 statics (i new builder, n setLinkUri, o setExtras). */
public final class c_2 {
    public static Object i(ClipData clip, int source) {
        // Null here, where androidx returns a new ContentInfo.Builder.
        return null;
    }

    public static void n(ContentInfo.Builder builder, Uri uri) {
    }

    public static void o(ContentInfo.Builder builder, Bundle extras) {
    }
}
