package app.config;

/**
 * Stand-in for FirebaseRemoteConfigSettings and its Builder: the minimum fetch interval in
 * seconds (Firebase's default is 12 hours). new ConfigBuilder(builder) is build().
 */
public class ConfigBuilder {
    public long minimumFetchIntervalInSeconds = 43200L;

    public ConfigBuilder() {
    }

    /**
     * Only the fetch interval is copied; Firebase's settings also carry a fetch timeout.
     */
    public ConfigBuilder(ConfigBuilder builder) {
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public ConfigBuilder setMinimumFetchInterval(long seconds) {
        if (seconds < 0) {
            throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + seconds + " is an invalid argument");
        }
        this.minimumFetchIntervalInSeconds = seconds;
        return this;
    }

    public ConfigBuilder setFetchInterval(long seconds) {
        return setMinimumFetchInterval(seconds);
    }
}
