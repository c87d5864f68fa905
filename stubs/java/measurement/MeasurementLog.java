package measurement;

/** Stand-in (declarations only) for play-services-measurement's log (one channel per level). */
public class MeasurementLog {
    public Channel verbose;
    public Channel debug;
    public Channel info;
    public Channel warning;
    public Channel error;

    /** A log level's writer. */
    public static class Channel {
        public void logMessage(String message) {
        }

        public void logValue(Object value, String message) {
        }

        public void logValues(Object value1, Object value2, String message) {
        }
    }
}
