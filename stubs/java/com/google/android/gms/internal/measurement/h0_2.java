package com.google.android.gms.internal.measurement;

/**
 * Stand-in for a play-services-measurement worker task (a setter with one value): kind 1 sets the
 * collection flag (setAnalyticsCollectionEnabled); kind 0 keeps the bundle as default parameters.
 */
public class h0_2 implements Runnable {
    private final g0_2 service;
    private final Object value;
    private final int kind;

    public h0_2(g0_2 service, Object value, int kind) {
        this.service = service;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            service.setCollectionEnabled((Boolean) value);
        } else {
            service.defaultParameters = (android.os.Bundle) value;
        }
    }
}
