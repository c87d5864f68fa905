package Q6;

/** Stand-in (declarations only) for Retrofit's CompletableFutureCallAdapterFactory CallCancelCompletableFuture. */
public class h_2 {
    public h_2(x_2 call) {
    }
}
