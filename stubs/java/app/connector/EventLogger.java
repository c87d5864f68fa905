package app.connector;

/** Stand-in (declarations only) for Firebase's AnalyticsConnector. */
public interface EventLogger {
}
