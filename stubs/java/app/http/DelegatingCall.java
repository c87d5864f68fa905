package app.http;

/** Stand-in (declarations only) for Retrofit's DefaultCallAdapterFactory.ExecutorCallbackCall (delegate = the wrapped call). */
public abstract class DelegatingCall implements retrofit2.Call {
    public retrofit2.Call delegate;

    @Override
    public abstract retrofit2.Call clone();
}
