package app.configfetch;

import java.util.concurrent.Executor;

/** Stand-in (declarations only) for Remote Config's ConfigFetchHandler (its executor). */
public class ConfigFetchHandler {
    public Executor executor;
}
