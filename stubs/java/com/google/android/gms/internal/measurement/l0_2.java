package com.google.android.gms.internal.measurement;

/** Stand-in (declarations only) for a play-services-measurement worker task (screen name). */
public class l0_2 implements Runnable {
    public l0_2(g0_2 service, String screenName, int kind) {
    }

    @Override
    public void run() {
    }
}
