package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/** Stand-in (declarations only) for a play-services-measurement worker task (log an event). */
public class j0_2 implements Runnable {
    public j0_2(g0_2 service, String origin, String name, Bundle params, int kind) {
    }

    @Override
    public void run() {
    }
}
