package D6;

/** Stand-in (declarations only) for OkHttp 5's RealRoutePlanner (E the call, I deferredPlans, C address). */
public class r_2 {
    public Call E;
    public U5.g I;
    public z6.a_2 C;

    public boolean b(p_2 failedConnection) {
        return false;
    }

    public u_2 c() throws java.io.IOException {
        // Null here, though OkHttp's plan() never returns null.
        return null;
    }

    public boolean p(z6.v_2 url) {
        return false;
    }

    /** The RealCall (k = isCanceled). */
    public static class Call {
        public boolean k() {
            return false;
        }
    }
}
