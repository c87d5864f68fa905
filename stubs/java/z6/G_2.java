package z6;

/** Stand-in (declarations only) for okhttp3.Response as R8 named it. */
public class G_2 {
    /** isSuccessful */
    public boolean I;
}
