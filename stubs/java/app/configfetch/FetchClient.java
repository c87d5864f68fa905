package app.configfetch;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

import app.remoteconfig.RolloutException;

/**
 * Stand-in (declarations only) for Remote Config's fetch path as the SDK's fetch continuation
 * reads it (fetch from the backend, its handler and executor); the stand-in fetches through
 * app.remoteconfig.RemoteConfig instead and creates none of these.
 */
public class FetchClient {
    public ConfigFetchHandler fetchHandler;
    public Executor executor;

    public FetchResponse fetch(String installationId, String authToken, Date fetchTime, HashMap customSignals) throws RolloutException {
        // Always throws here; Remote Config's fetch client calls the backend instead.
        throw new RolloutException("The Firebase backend is not available");
    }
}
