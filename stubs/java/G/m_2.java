package G;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/** Adapter for androidx.core.content.res.ResourcesCompat: b = getFont(Context, int). */
public final class m_2 {
    private m_2() {
    }

    public static Typeface b(Context context, int id) {
        return ResourcesCompat.getFont(context, id);
    }
}
