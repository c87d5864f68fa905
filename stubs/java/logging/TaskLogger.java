package logging;

import java.util.logging.Logger;

/** Stand-in (declarations only) for OkHttp 5's internal TaskLogger (log, formatDuration). */
public final class TaskLogger {
    /**
     * log writes nothing and formatDuration gives null here; OkHttp's versions log the message at
     * FINE and format the nanoseconds as a padded duration text.
     */
    public static void log(Logger logger, concurrent.Task task, concurrent.TaskQueue queue, String message) {
    }

    public static String formatDuration(long ns) {
        return null;
    }
}
