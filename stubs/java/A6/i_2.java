/*
 * newThread returns null, so this factory never creates a thread.
 */
package A6;

import java.util.concurrent.ThreadFactory;

/** Stand-in (declarations only) for OkHttp's internal thread factory. */
public class i_2 implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        return null;
    }
}
