package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/** Stand-in (declarations only) for a play-services-measurement worker task (log an event with options). */
public class n0_2 implements Runnable {
    public n0_2(g0_2 service, String origin, String name, Bundle params, boolean flag) {
    }

    @Override
    public void run() {
    }
}
