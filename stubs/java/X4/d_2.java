package X4;

/** Stand-in (declarations only) for Remote Config's RolloutsState. */
public class d_2 {
}
