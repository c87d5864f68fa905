package K2;

import java.io.IOException;

/** Stand-in (declarations only) for ExoPlayer's Loader.Callback (o onLoadCompleted, r onLoadError, u onLoadCanceled). */
public interface L_2 {
    void o(N_2 loadable, long elapsedRealtimeMs, long loadDurationMs);

    K r(N_2 loadable, IOException error, int errorCount);

    void u(N_2 loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released);
}
