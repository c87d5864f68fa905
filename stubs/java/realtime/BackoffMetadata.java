package realtime;

import java.util.Date;

/** Stand-in (declarations only) for Remote Config's RealtimeBackoffMetadata (endTime). */
public class BackoffMetadata {
    public Date endTime;
}
