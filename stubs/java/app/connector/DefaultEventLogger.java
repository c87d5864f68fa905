package app.connector;

import android.os.Bundle;

/** Stand-in (declarations only) for Firebase's AnalyticsConnectorImpl (logEvent). */
public class DefaultEventLogger implements EventLogger {
    /**
     * Empty here, whereas Firebase's connector passes the event to Analytics.
     */
    public void logEvent(String origin, String name, Bundle params) {
    }
}
