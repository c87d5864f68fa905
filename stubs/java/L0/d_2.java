package L0;

/** Adapter: the setConfigSettingsAsync callable (app.config.ConfigCallback) under its R8 name. */
public class d_2 extends app.config.ConfigCallback {
    public d_2(T4.b_2 config, int kind, app.config.ConfigBuilder settings) {
        super(config, kind, settings);
    }
}
