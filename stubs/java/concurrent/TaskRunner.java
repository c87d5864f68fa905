package concurrent;

import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Logger;

/**
 * Stand-in (declarations only) for OkHttp 5's internal concurrent.TaskRunner as its worker
 * runnable reads it (backend = its RealBackend, whose target is the ThreadPoolExecutor).
 */
public class TaskRunner {
    public ReentrantLock lock;
    public Logger logger;
    public Backend backend;

    public Task awaitTaskToRun() {
        // Null at once; the real runner waits for a due task.
        return null;
    }

    public static void runTask(TaskRunner runner, Task task) {
    }

    /** TaskRunner.RealBackend (target = its executor). */
    public static class Backend {
        public Object target;
    }
}
