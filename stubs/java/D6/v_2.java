package D6;

/** Stand-in (declarations only) for OkHttp 5's RoutePlanner (a isCanceled, b hasNext, j deferredPlans, l plan, p sameHostAndPort, r address). */
public interface v_2 {
    boolean a();

    boolean b(p_2 failedConnection);

    U5.g j();

    u_2 l() throws java.io.IOException;

    boolean p(z6.v_2 url);

    z6.a_2 r();
}
