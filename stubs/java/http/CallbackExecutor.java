package http;

import java.util.concurrent.Executor;

/** Adapter: the Executor that delivers Retrofit replies (the type of Platform.callbackExecutor). */
public interface CallbackExecutor extends Executor {
}
