/*
 * h always returns false and u is never set here.
 */
package A1;

import android.os.Bundle;

/**
 * Stand-in (declarations only) for two library classes R8 merged under one name: Lottie's
 * LottieNetworkCacheProvider lambda (u = the Context it captured) and androidx.core's
 * InputConnectionCompat.OnCommitContentListener (h = onCommitContent). Nothing in the program
 * creates it.
 */
public class b_2 {
    public Object u;

    public boolean h(Object inputContentInfo, int flags, Bundle opts) {
        return false;
    }
}
