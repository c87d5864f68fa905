package app.remoteconfig;

import org.json.JSONObject;

/** Stand-in (declarations only) for Firebase Remote Config's ConfigContainer (configs, personalizationMetadata). */
public class ConfigContainer {
    public JSONObject configs;
    public JSONObject personalizationMetadata;
}
