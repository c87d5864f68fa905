package app.remoteconfig;

/** Stand-in for FirebaseRemoteConfigClientException as the fetch path raises it for installations failures. */
public class InstallationException extends Exception {
    public InstallationException(String message, Throwable cause) {
        super(message, cause);
    }
}
