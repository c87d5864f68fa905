package app.remoteconfig;

/** Stand-in for FirebaseRemoteConfigException as the fetch path raises it. */
public class RolloutException extends Exception {
    public RolloutException(String message) {
        super(message);
    }

    public RolloutException(String message, Throwable cause) {
        super(message, cause);
    }
}
