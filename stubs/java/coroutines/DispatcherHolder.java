package coroutines;

import kotlinx.coroutines.CoroutineDispatcher;

/** Adapter: kotlinx.coroutines.Dispatchers.Default as a static field. */
public final class DispatcherHolder {
    public static final CoroutineDispatcher DEFAULT = kotlinx.coroutines.Dispatchers.getDefault();

    private DispatcherHolder() {
    }
}
