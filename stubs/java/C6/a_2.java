package C6;

/** Stand-in (declarations only) for OkHttp 5's internal concurrent.Task (a = runOnce, returning the next delay). */
public abstract class a_2 {
    public a_2(String name) {
    }

    public abstract long a();
}
