package D6;

import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Stand-in (declarations only) for OkHttp 5's RealConnectionPool: a maxIdleConnections,
 * c keepAliveDurationNs, d address states, g_2 connections, e cleanupQueue; a(connection, now) =
 * pruneAndGetAllocationCount.
 */
public class q_2 {
    public int a;
    public long c;
    public Map d;
    public ConcurrentLinkedQueue g_2;
    public concurrent.TaskQueue e;

    public int a(p_2 connection, long now) {
        // Always 0 here; OkHttp's pool returns the connection's live call count.
        return 0;
    }
}
