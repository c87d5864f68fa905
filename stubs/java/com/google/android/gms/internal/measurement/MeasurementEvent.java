package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/** Stand-in for play-services-measurement's log-event task: logs name and params on the service. */
public class MeasurementEvent implements Runnable {
    private final MeasurementService service;
    private final String name;
    private final Bundle params;

    public MeasurementEvent(MeasurementService service, String origin, String name, Bundle params, boolean flag) {
        this.service = service;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        service.logEvent(name, params);
    }
}
