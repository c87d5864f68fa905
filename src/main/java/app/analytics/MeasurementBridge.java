/*
 * Forwards P0_2 calls to a g0_2 service. Void methods wrap their arguments in a task object and
 * pass it to service.e, while b, d and j return the service's answer directly. The string and long
 * getters queue an m0_2 task holding a fresh Q_2 and a selector number. They then read the value
 * back through q.f with a limit and Q_2.g with the expected class.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.Q_2;
import com.google.android.gms.internal.measurement.g0_2;
import com.google.android.gms.internal.measurement.h0_2;
import com.google.android.gms.internal.measurement.j0_2;
import com.google.android.gms.internal.measurement.l0_2;
import com.google.android.gms.internal.measurement.m0_2;
import com.google.android.gms.internal.measurement.n0_2;

import g3.P0_2;

import java.util.List;
import java.util.Map;
import java.util.Random;

public final class MeasurementBridge implements P0_2 {
    /**
     * Every method goes through this single reference, so a null service makes each call throw
     * NullPointerException.
     */
    public final g0_2 service;
    public MeasurementBridge(g0_2 service) { this.service = service; }
    @Override public void a(String origin, String name, Bundle params) { service.e(new j0_2(service, origin, name, params, 1)); }
    @Override public List b(String origin, String conditional) { return service.c(origin, conditional);
    }
    @Override public void c(String screenName) { service.e(new l0_2(service, screenName, 1)); }
    @Override public int d(String arg) { return service.a(arg); }
    @Override public String e() {
        g0_2 srv = service; Q_2 q = new Q_2(); srv.e(new m0_2(srv, q, 1));
        return (String) Q_2.g(q.f(500L), String.class);
    }
    @Override public void f(String screenName) { service.e(new l0_2(service, screenName, 0)); }
    @Override public String g() {
        g0_2 srv = service; Q_2 q = new Q_2(); srv.e(new m0_2(srv, q, 4));
        return (String) Q_2.g(q.f(500L), String.class);
    }
    @Override public void h(Bundle bundle) { service.e(new h0_2(service, bundle, 0)); }
    @Override public long i() {
        g0_2 srv = service; Q_2 q = new Q_2(); srv.e(new m0_2(srv, q, 3));
        Long res = (Long) Q_2.g(q.f(500L), Long.class);
        // When no Long comes back, the fallback increments srv.f and adds a random long seeded
        // from nanoTime XOR currentTimeMillis. With f at 4, f becomes 5 and the result is 5 plus
        // that random value, wrapping on long overflow.
        if (res == null) { long r = new Random(System.nanoTime() ^ System.currentTimeMillis()).nextLong(); res = ++srv.f + r; }
        return res;
    }
    @Override public Map j(String origin, String name, boolean includeFirstPartyEvents) { return service.d(origin, name, includeFirstPartyEvents); }
    @Override public String k() {
        g0_2 srv = service; Q_2 q = new Q_2(); srv.e(new m0_2(srv, q, 2));
        return (String) Q_2.g(q.f(500L), String.class);
    }
    @Override public void l(String origin, String name, Bundle params) { service.e(new n0_2(service, origin, name, params, true)); }
    @Override public String m() {
        g0_2 srv = service; Q_2 q = new Q_2(); srv.e(new m0_2(srv, q, 0));
        // Unlike the other getters, m passes 50L rather than 500L to q.f.
        return (String) Q_2.g(q.f(50L), String.class);
    }
}
