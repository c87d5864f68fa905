package P;

import android.net.Uri;
import android.os.Bundle;

/** Stand-in (declarations only) for androidx.core's ContentInfoCompat.BuilderCompat (d build, h setExtras, o setLinkUri, u setFlags). */
public interface d_2 {
    g d();

    void h(Bundle extras);

    void o(Uri uri);

    void u(int flags);
}
