package scheduling;

import kotlinx.coroutines.CoroutineDispatcher;

/** Adapter: kotlinx.coroutines.Dispatchers.IO as a static field. */
public final class Dispatchers {
    public static final CoroutineDispatcher IO = kotlinx.coroutines.Dispatchers.getIO();

    private Dispatchers() {
    }
}
