/*
 * a forwards to setMinimumFetchInterval and returns this, so calls chain.
 */
package A4;

/** Adapter: FirebaseRemoteConfigSettings(.Builder) (the app.config.ConfigBuilder stand-in) under its R8 name; a = setMinimumFetchIntervalInSeconds. */
public class j_2 extends app.config.ConfigBuilder {
    public j_2() {
    }

    public j_2(j_2 builder) {
        super(builder);
    }

    public j_2 a(long seconds) {
        setMinimumFetchInterval(seconds);
        return this;
    }
}
