package D6;

import java.net.Socket;
import java.util.List;

/**
 * Stand-in (declarations only) for OkHttp's RealConnection: d route (its a = address),
 * f socket, n noNewExchanges, t calls, u idleAtNs.
 */
public class p_2 {
    public Route d;
    public Socket f;
    public boolean n;
    public List t;
    public long u;

    /** okhttp3.Route (a = address). */
    public static class Route {
        public Object a;
    }
}
