package Y3;

import c4.p_2;

/**
 * Adapter: FirebaseCrashlytics (the crashreports.CrashlyticsComponent stand-in) under its R8
 * name: field a = the core, a() = setCrashlyticsCollectionEnabled(true), b = setCustomKey.
 */
public class c_2 extends crashreports.CrashlyticsComponent {
    public final p_2 a;

    public c_2(p_2 core) {
        super(core);
        this.a = core;
    }

    public void a() {
        setCrashlyticsCollectionEnabled(true);
    }

    public void b(String key, String value) {
        setKey(key, value);
    }
}
