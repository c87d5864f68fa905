package com.google.android.gms.internal.measurement;

/** Stand-in (declarations only) for a play-services-measurement worker task (a getter answering through Q_2). */
public class m0_2 implements Runnable {
    public m0_2(g0_2 service, Q_2 receiver, int kind) {
    }

    @Override
    public void run() {
    }
}
