package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/**
 * Stand-in (declarations only) for play-services-measurement's result receiver (f = wait for the
 * answer, g = read the answer as a given class).
 */
public class Q_2 {
    public Bundle f(long timeoutMs) {
        return null;
    }

    public static Object g(Bundle bundle, Class type) {
        return null;
    }
}
