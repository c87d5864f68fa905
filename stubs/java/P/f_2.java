package P;

import android.content.ClipData;
import android.view.ContentInfo;

/** Stand-in (declarations only) for androidx.core's ContentInfoCompat.Compat (b getClip, j getFlags, m getWrapped, p getSource). */
public interface f_2 {
    ClipData b();

    int j();

    ContentInfo m();

    int p();
}
