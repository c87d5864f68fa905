package realtime;

import java.util.concurrent.ScheduledExecutorService;

/** Stand-in (declarations only) for Firebase Remote Config's realtime ConfigRealtimeHttpClient as its retry runnable reads it. */
public class RealtimeClient {
    public Metadata metadata;
    public Object clock;
    public Object installations;
    public ScheduledExecutorService scheduledExecutor;

    public boolean canConnect() {
        return false;
    }

    public void retryAfterBackoff() {
    }

    /** ConfigMetadataClient (getBackoff = getRealtimeBackoffMetadata). */
    public static class Metadata {
        public BackoffMetadata getBackoff() {
            return null;
        }
    }
}
