/*
 * Holds the ad screen and its remote config together so both reach the config listener as one
 * object; the fields are final and set only by the constructor.
 */
package app.details;

import com.dradelin.activity.AdsMainActivity;

/**
 * What the ad screen's config listener (MultiTypeCallback.f) needs once updated remote config
 * values are active: the config to read and the screen whose ApiServerLoad stores them.
 */
public final class RemoteConfigLoader {
    public final AdsMainActivity activity;
    public final T4.b_2 remoteConfig;

    public RemoteConfigLoader(AdsMainActivity activity, T4.b_2 remoteConfig) {
        this.activity = activity;
        this.remoteConfig = remoteConfig;
    }
}
