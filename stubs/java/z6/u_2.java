package z6;

/** Stand-in (declarations only) for okhttp3.Headers as OkHttp's internal Util names it. */
public class u_2 {
}
