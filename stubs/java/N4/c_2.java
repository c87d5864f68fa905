package N4;

/** Stand-in (declarations only) for Remote Config's RolloutsStateFactory (y = getActiveRolloutsState). */
public class c_2 {
    public X4.d_2 y(U4.e_2 container) throws T4.d_2 {
        // An empty state whatever the container holds; Remote Config builds it from the
        // container's rollouts.
        return new X4.d_2();
    }
}
