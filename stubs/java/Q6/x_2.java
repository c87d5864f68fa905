package Q6;

/** Stand-in (declarations only) for Retrofit's Call as the CompletableFuture adapter uses it (n = enqueue). */
public interface x_2 {
    void n(Object callback);
}
