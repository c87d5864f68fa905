/*
 * Runs one of four jobs in a, chosen by kind, and returns a long. Kinds 0 and 1 return -1, and
 * kind 2 returns the number its target produces. The remaining kind scans a queue of connections,
 * evicts at most one of them, and returns how long to wait before the next scan. Target is cast
 * per kind, so it must have the type that kind expects.
 */
package B6;

import D6.p_2;
import D6.q_2;

import O6.A_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.net.Socket;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

// Task whose work depends on kind: cache cleanup, a plain block, a block returning the next delay, or connection cleanup.
public final class TrimTask extends C6.a_2 {
    public final int kind;
    public final java.lang.Object target;

    @Override
    public final long a() {
        switch (this.kind) {
            case 0:
                k_2 diskCache = (k_2) this.target;
                // All cache state is read and changed under the cache's monitor, and nothing runs
                // when F is false or G is true.
                synchronized (diskCache) {
                    if (!diskCache.F || diskCache.G) {
                        return -1;
                    }
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        // An IOException from B is recorded in H and does not stop the next step.
                        diskCache.B();
                    } catch (IOException e) {
                        diskCache.H = true;
                    }
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        if (diskCache.s()) {
                            // When s reports true, z runs and C starts again at zero.
                            diskCache.z();
                            diskCache.C = 0;
                        }
                    } catch (IOException e) {
                        diskCache.I = true;
                        A_2 writer = diskCache.A;
                        if (writer != null) {
                            A6.g.b(writer);
                        }
                        diskCache.A = Z2.f_2.c(new O6.e_2());
                        return -1;
                    }
                    return -1;
                }
            case 1:
                ((Function0) this.target).invoke();
                return -1;
            case 2:
                // The target computes the next delay itself.
                return ((Number) ((G6.i_2) this.target).b()).longValue();
            default: {
                q_2 cacheStore = (q_2) this.target;
                long nanoTime = System.nanoTime();
                Map map = cacheStore.d;
                Iterator it = map.values().iterator();
                if (it.hasNext()) {
                    throw v0.a_2.f(it);
                }
                for (p_2 connection : (ConcurrentLinkedQueue<p_2>) cacheStore.g_2) {
                    if (map.get(connection.d.a) != null) {
                        throw new ClassCastException();
                    }
                }
                // Connections idle since before this point are evicted right away.
                long staleAt = nanoTime - cacheStore.c + 1L;
                int idleCount = 0;
                long oldestIdleAt = Long.MAX_VALUE;
                int busyCount = 0;
                p_2 stale = null;
                p_2 oldest = null;
                for (p_2 connection : (ConcurrentLinkedQueue<p_2>) cacheStore.g_2) {
                    Intrinsics.checkNotNull(connection);
                    synchronized (connection) {
                        // A positive result from cacheStore.a counts the connection as busy; every
                        // other connection is an idle candidate.
                        if (cacheStore.a(connection, nanoTime) > 0) {
                            busyCount++;
                        } else {
                            long idleAt = connection.u;
                            // With nanoTime 10000 and c 3000, staleAt starts at 7001, so a
                            // connection idle since 6000 qualifies and one idle since 8000 does
                            // not; lowering staleAt to each match keeps the one that has been idle
                            // longest.
                            if (idleAt < staleAt) {
                                staleAt = idleAt;
                                stale = connection;
                            }
                            if (map.get(connection.d.a) != null) {
                                throw new ClassCastException();
                            }
                            idleCount++;
                            if (idleAt < oldestIdleAt) {
                                oldestIdleAt = idleAt;
                                oldest = connection;
                            }
                        }
                    }
                }
                long delay = -1L;
                if (stale == null) {
                    // When no connection has passed the limit, the oldest idle one is still
                    // evicted once the idle count exceeds the field cacheStore.a; otherwise
                    // nothing is evicted.
                    if (idleCount > cacheStore.a) {
                        staleAt = oldestIdleAt;
                        stale = oldest;
                    } else {
                        staleAt = -1L;
                        stale = null;
                    }
                }
                if (stale != null) {
                    evict: {
                        // The checks are repeated under the connection's lock: if t is no longer
                        // empty or u changed since the scan, eviction is skipped, but the delay is
                        // still 0, so the scan runs again at once.
                        synchronized (stale) {
                            if (!stale.t.isEmpty()) {
                                break evict;
                            }
                            if (stale.u != staleAt) {
                                break evict;
                            }
                            stale.n = true;
                            cacheStore.g_2.remove(stale);
                        }
                        if (map.get(stale.d.a) != null) {
                            throw new ClassCastException();
                        }
                        // The socket is closed outside the connection's lock, after removal from
                        // the queue, and e.a is called once the queue is empty.
                        Socket socket = stale.f;
                        Intrinsics.checkNotNull(socket);
                        A6.j_2.c(socket);
                        if (cacheStore.g_2.isEmpty()) {
                            cacheStore.e.a();
                        }
                    }
                    delay = 0L;
                } else if (oldest != null) {
                    // Otherwise the wait lasts until the oldest idle connection reaches the limit;
                    // idle since 8000, with c 3000 and now 10000, this gives 1000.
                    delay = oldestIdleAt + cacheStore.c - nanoTime;
                } else if (busyCount > 0) {
                    // With only busy connections, the next check comes after one full c.
                    delay = cacheStore.c;
                }
                // -1 is left when none of these cases applies, for example when the queue is
                // empty.
                return delay;
            }
        }
    }

    /**
     * The two constructors differ only in the static type of target; the second takes a Function0,
     * the type kind 1 casts target to.
     */
    public TrimTask(Object target, String name, int kind) {
        super(name);
        this.kind = kind;
        this.target = target;
    }

    public TrimTask(String name, Function0 block, int kind) {
        super(name);
        this.kind = kind;
        this.target = block;
    }
}
