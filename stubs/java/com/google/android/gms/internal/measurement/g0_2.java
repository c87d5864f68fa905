package com.google.android.gms.internal.measurement;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for play-services-measurement's internal measurement client under its R8 name (the
 * service FirebaseAnalytics hands out; see MeasurementService): e = run a task on its worker;
 * f = its counter, and c/a/d are declarations only.
 */
public class g0_2 extends MeasurementService {
    public long f;

    public void e(Runnable task) {
        enqueue(task);
    }

    public List c(String origin, String conditional) {
        return null;
    }

    public int a(String arg) {
        return 0;
    }

    public Map d(String origin, String name, boolean includeFirstPartyEvents) {
        return null;
    }
}
