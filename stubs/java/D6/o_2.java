package D6;

/**
 * Stand-in (declarations only) for OkHttp's RealCall under its R8 name, as the copied okhttp3.Callback
 * branch of NetworkCallbackHandler (z6.j_2) names it; nothing in the program creates it.
 */
public class o_2 {
}
