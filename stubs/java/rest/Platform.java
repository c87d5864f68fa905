package rest;

import android.os.Handler;
import android.os.Looper;

import http.CallbackExecutor;

/**
 * Stand-in for Retrofit's Platform statics as ApiClientFactory reads them: on Android, replies are
 * delivered on the main thread; the default factories add no call adapter of their own.
 */
public final class Platform {
    /**
     * Makes a new main-looper Handler for every command; Retrofit's Android MainThreadExecutor
     * posts through one Handler it keeps.
     */
    public static final CallbackExecutor callbackExecutor =
            command -> new Handler(Looper.getMainLooper()).post(command);
    public static final DefaultFactories factories = new DefaultFactories();

    private Platform() {
    }
}
