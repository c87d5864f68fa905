package N3;

import android.content.Context;

import components.AppComponents;

/** Adapter: FirebaseApp (the components.AppComponents stand-in) under its R8 name: d() = getInstance, g = initializeApp, c = get. */
public final class g {
    private final AppComponents app;

    private g(AppComponents app) {
        this.app = app;
    }

    public static g d() {
        // A new wrapper on each call, whereas FirebaseApp.getInstance() returns one shared app.
        return new g(AppComponents.getInstance());
    }

    public static g g(Context context) {
        return new g(AppComponents.initializeApp(context));
    }

    public Object c(Class type) {
        return app.get(type);
    }
}
