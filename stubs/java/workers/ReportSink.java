package workers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Crashlytics' background worker holder: one worker thread that runs the submitted
 * tasks in order (worker and a are the same worker; submit and a hand a task to it).
 */
public final class ReportSink {
    public final Worker worker = new Worker();
    public final Worker a = worker;

    public static final class Worker {
        private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "Crashlytics Exception Handler");
            thread.setDaemon(true);
            return thread;
        });

        public void submit(Runnable task) {
            executor.execute(task);
        }

        public void a(Runnable task) {
            submit(task);
        }
    }
}
