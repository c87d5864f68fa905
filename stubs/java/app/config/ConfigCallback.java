package app.config;

import java.util.concurrent.Callable;

import app.remoteconfig.RemoteConfig;

/**
 * Stand-in for the callables R8 merged under this name: kind 1 is the one inside
 * FirebaseRemoteConfig.setConfigSettingsAsync and applies the settings to the Remote Config
 * stand-in; the SDK's fetch-path kinds (which the stand-in never creates) do nothing.
 */
public class ConfigCallback implements Callable<Void> {
    private final Object target;
    private final int kind;
    private final Object argument;

    public ConfigCallback(T4.b_2 config, int kind, ConfigBuilder settings) {
        this((Object) config, kind, (Object) settings);
    }

    public ConfigCallback(Object target, int kind, Object argument) {
        this.target = target;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public Void call() {
        // Kind 1 stores the settings on the RemoteConfig object itself, whereas Firebase's
        // callable writes them to its metadata client.
        if (kind == 1) {
            ((RemoteConfig) target).setConfigSettings((ConfigBuilder) argument);
        }
        return null;
    }
}
