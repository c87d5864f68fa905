package U0;

/**
 * Stand-in (declarations only) for Retrofit's CompletableFuture call-adapter callback under its R8
 * name (MultiTypeCallback's library branch); nothing in the program creates it.
 */
public class d_2 {
    public d_2(Object future, int kind) {
    }
}
