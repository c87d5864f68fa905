package L3;

/** Stand-in (declarations only) for media3/guava's SettableFuture. */
public class q_2 {
}
