package z6;

/** Stand-in (declarations only) for okhttp3.ResponseBody as R8 named it. */
public class I_2 {
}
