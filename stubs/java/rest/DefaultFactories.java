package rest;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Stand-in for Retrofit's platform default factories. It adds no call adapter of its own: Retrofit
 * adds its own defaults after these, and its default call adapter serves ApiService's
 * retrofit2.Call return type (replies on the callback executor).
 */
public final class DefaultFactories {

    public List callAdapterFactories(Executor callbackExecutor) {
        return Collections.emptyList();
    }

    public List converterFactories() {
        return Collections.emptyList();
    }
}
